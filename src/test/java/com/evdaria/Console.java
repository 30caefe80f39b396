package com.evdaria;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: boots GameActivity under Robolectric and reads commands from standard input, one a line
 * (wait S, tap X Y, down X Y, move X Y, up X Y, key back, pause, resume, quit). After each command it
 * prints the current scene, its child scene, every visible text and every registered touch area.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {
	private static final BufferedReader IN = new BufferedReader(new InputStreamReader(System.in));

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Console.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void session() throws Exception {
		GameActivity activity = Boot.boot();
		show(activity);
		for (String line; (line = IN.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#"))
				continue;
			System.out.println("> " + line.trim());
			switch (w[0]) {
			case "quit":
				return;
			case "wait":
				Boot.run(activity, Float.parseFloat(w[1]));
				break;
			case "tap":
				Boot.tap(activity, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "down":
			case "move":
			case "up":
				int action = w[0].equals("down") ? MotionEvent.ACTION_DOWN
						: w[0].equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
				Boot.touch(activity, action, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "key":
				activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				break;
			case "pause":
				Boot.controller.pause();
				break;
			case "resume":
				Boot.controller.resume();
				break;
			default:
				System.out.println("unknown command: " + w[0]);
				continue;
			}
			show(activity);
		}
	}

	private static void show(GameActivity activity) {
		org.andengine.engine.Engine engine = activity.getEngine();
		org.andengine.c.c.e scene = engine.getScene();
		org.andengine.c.c.e child = scene == null ? null : scene.getChildScene();
		System.out.println("scene: " + name(scene) + "  child: " + name(child));
		org.andengine.b.a.a.a_2 hud = engine.getCamera().o;
		for (org.andengine.c.c.e s = scene; s != null; s = s.getChildScene())
			texts(s);
		if (hud != null)
			texts(hud);
		for (org.andengine.c.c.e s = scene; s != null; s = s.getChildScene())
			areas(engine, s);
		if (hud != null)
			areas(engine, hud);
	}

	private static void texts(org.andengine.c.b_2 entity) {
		if (!entity.isVisible())
			return;
		if (entity instanceof org.andengine.c.f.b_2)
			System.out.println("  text \"" + String.valueOf(((org.andengine.c.f.b_2) entity).getText()).replace("\n", " / ") + "\"");
		for (org.andengine.c.b_2 c : entity.getChildren())
			if (!(c instanceof org.andengine.c.c.e))
				texts(c);
	}

	private static void areas(org.andengine.engine.Engine engine, org.andengine.c.c.e scene) {
		for (org.andengine.c.c.d area : scene.getTouchAreas()) {
			float[] at = engine.screenOf((org.andengine.c.b_2) area);
			System.out.println(String.format(Locale.ROOT, "  area %s at %.0f %.0f",
					area.getClass().getName(), at[0], at[1]));
		}
	}

	static String name(Object o) {
		return o == null ? "-" : o.getClass().getName();
	}
}
