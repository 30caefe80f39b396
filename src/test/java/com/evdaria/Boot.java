package com.evdaria;

import android.view.MotionEvent;

import com.evdaria.scene.GameContext;
import com.evdaria.scene.SceneManager;
import com.evdaria.scene2.LevelSelectScene;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Boots the game under Robolectric and drives its engine as the touch screen and the display would. */
public final class Boot {
	/** The last started activity's lifecycle, for pause and resume as Android calls them. */
	public static ActivityController<GameActivity> controller;

	private Boot() {
	}

	/** Starts GameActivity from scratch and runs the engine past the 2 s splash to the home screen. */
	public static GameActivity start() throws Exception {
		GameActivity activity = boot();
		// 3 seconds cover the 2-second splash with one to spare.
		run(activity, 3);
		return activity;
	}

	/** Starts GameActivity from scratch, on its splash screen. */
	public static GameActivity boot() throws Exception {
		// The singletons outlive an activity inside one test JVM; the real process dies in onDestroy.
		set(GameContext.class, null, "instance", null);
		LevelSelectScene.playing = false;
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity activity = controller.get();
		SceneManager manager = SceneManager.getInstance();
		set(SceneManager.class, manager, "engine", activity.getEngine());
		set(SceneManager.class, manager, "levelScene", null);
		set(SceneManager.class, manager, "levelSelectScene", null);
		return activity;
	}

	private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	/** Advances the engine in 1/60 s steps, letting the main looper run between them. */
	public static void run(GameActivity activity, float seconds) {
		// Rounded to whole frames: 3 s is 180 steps, 1/60 s one step, less than 1/120 s none.
		for (int i = Math.round(seconds * 60); i > 0; i--) {
			activity.getEngine().advance(1 / 60f);
			// Lets main-thread work posted during the frame run before the next one.
			ShadowLooper.idleMainLooper();
		}
	}

	public static boolean touch(GameActivity activity, int action, float x, float y) {
		boolean handled = activity.getEngine().touch(action, x, y);
		ShadowLooper.idleMainLooper();
		return handled;
	}

	/** A down and an up at a screen point, one frame apart. */
	public static void tap(GameActivity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		// One frame between down and up, as a real tap would have.
		run(activity, 1 / 60f);
		touch(activity, MotionEvent.ACTION_UP, x, y);
		run(activity, 1 / 60f);
	}

	/** Taps the centre of an entity where it is on the screen. */
	public static void tap(GameActivity activity, org.andengine.c.b_2 entity) {
		float[] at = activity.getEngine().screenOf(entity);
		tap(activity, at[0], at[1]);
	}
}
