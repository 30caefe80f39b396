/*
 * Drives the game from a text script: main hands the class to JUnit so Robolectric's runner
 * supplies the Android environment, and the single test reads commands until end of input or quit.
 * Each recognised command acts through Boot, then show prints the state. The static counters
 * remember how much of each shown list was already printed, and started keeps the intent that a
 * later result command answers.
 */
package com.evdaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import ads.InterstitialAd;

import com.evdaria.enemy.boss.Enemy;
import com.evdaria.scene2.GameScene;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: boots GameActivity under Robolectric and reads commands from standard input, one a line
 * (wait S, tap X Y, down X Y, move X Y, up X Y, key back, pause, resume, result ok|cancel, quit). After each
 * command it prints the current scene, its child scene, every visible text, every registered touch area, in a
 * level the player and a living boss, and the toasts, dialogs, started activities and ads shown since the last
 * command. When the activity is finishing, it prints "finished" and destroys it, as Android does.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {
	/**
	 * Reading blocks until a line arrives; end of input ends the session the same way quit does.
	 */
	private static final BufferedReader IN = new BufferedReader(new InputStreamReader(System.in));
	/**
	 * Indexes into the lists of shown toasts, dialogs and ads; show prints from each up to the
	 * list's size and moves it there, so every item prints once.
	 */
	private static int toastsSeen, dialogsSeen, adsSeen;
	/** The last started activity that has not closed yet. */
	private static Intent started;

	/**
	 * Exit status is 0 only when the session passed; an exception from a command, such as a
	 * missing argument, fails it and gives 1.
	 */
	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Console.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void session() throws Exception {
		// boot rather than start, so the first printout shows the splash screen; a script's "wait
		// 3" then reaches the home screen.
		GameActivity activity = Boot.boot();
		show(activity);
		for (String line; (line = IN.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			// A blank line splits into one empty word, so it is skipped like a comment line.
			if (w[0].isEmpty() || w[0].startsWith("#"))
				continue;
			System.out.println("> " + line.trim());
			switch (w[0]) {
			case "quit":
				return;
			case "wait":
				// Advances whole 1/60 s frames, rounded: "wait 0.5" runs 30 of them.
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
				// Any argument after key is ignored; only the back key is sent.
				activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				break;
			case "pause":
				Boot.controller.pause();
				break;
			case "resume":
				Boot.controller.resume();
				break;
			case "result":
				if (started == null) {
					System.out.println("no started activity");
					// continue skips show, so nothing else prints for this line.
					continue;
				}
				shadowOf(activity).receiveResult(started, w[1].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
				// Cleared so each started activity gets at most one result.
				started = null;
				ShadowLooper.idleMainLooper();
				break;
			default:
				System.out.println("unknown command: " + w[0]);
				// Like a missing started activity, an unknown command prints no state.
				continue;
			}
			show(activity);
			// Checked after show so the last state is printed before the lifecycle runs through
			// pause, stop and destroy in order.
			if (activity.isFinishing()) {
				System.out.println("finished");
				Boot.controller.pause().stop().destroy();
			}
		}
	}

	private static void show(GameActivity activity) {
		org.andengine.engine.Engine engine = activity.getEngine();
		org.andengine.c.c.e scene = engine.getScene();
		// A null scene or child prints as "-" through name.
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
		if (scene instanceof GameScene) {
			position(engine, "player", ((GameScene) scene).player);
			bosses(engine, scene);
		}
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++)
			System.out.println("  toast \"" + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text") + "\"");
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (; dialogsSeen < dialogs.size(); dialogsSeen++)
			if (dialogs.get(dialogsSeen) instanceof AlertDialog)
				System.out.println("  dialog \"" + shadowOf((AlertDialog) dialogs.get(dialogsSeen)).getMessage() + "\"");
		// Drains every activity started since the last command; the update clause leaves the last
		// one in started.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; started = intent)
			System.out.println("  started " + (intent.getAction() != null ? intent.getAction() : intent.getComponent().getClassName()));
		for (; adsSeen < InterstitialAd.shown.size(); adsSeen++)
			System.out.println("  ad " + InterstitialAd.shown.get(adsSeen));
	}

	private static void position(org.andengine.engine.Engine engine, String what, org.andengine.c.b_2 entity) {
		float[] at = engine.screenOf(entity);
		System.out.println(String.format(Locale.ROOT, "  %s at %.0f %.0f", what, at[0], at[1]));
	}

	/** Prints the enemies in the level's tree that are not dead. */
	private static void bosses(org.andengine.engine.Engine engine, org.andengine.c.b_2 entity) {
		// Walks the whole scene tree, so any living enemy at any depth is printed.
		if (entity instanceof Enemy && !((Enemy) entity).dead)
			position(engine, "boss", entity);
		for (org.andengine.c.b_2 c : entity.getChildren())
			bosses(engine, c);
	}

	private static void texts(org.andengine.c.b_2 entity) {
		if (!entity.isVisible())
			return;
		if (entity instanceof org.andengine.c.f.b_2 && entity.H() != 0)
			System.out.println("  text \"" + String.valueOf(((org.andengine.c.f.b_2) entity).getText()).replace("\n", " / ") + "\"");
		for (org.andengine.c.b_2 c : entity.getChildren())
			if (!(c instanceof org.andengine.c.c.e))
				texts(c);
	}

	private static void areas(org.andengine.engine.Engine engine, org.andengine.c.c.e scene) {
		for (org.andengine.c.c.d area : scene.getTouchAreas())
			position(engine, "area " + area.getClass().getName(), (org.andengine.c.b_2) area);
	}

	static String name(Object o) {
		return o == null ? "-" : o.getClass().getName();
	}
}
