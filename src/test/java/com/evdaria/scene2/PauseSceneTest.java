/*
 * Reaches level 1 the way a player does, through the home scene's first button and the level
 * select. It then pauses the level with the HUD pause button, the back key, a direct pause() call
 * or an Android pause from Boot.controller, and checks the menu's resume, restart and home
 * actions. find walks an entity tree depth-first and is also used by other tests to locate
 * buttons, texts and stars.
 */
package com.evdaria.scene2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.evdaria.Boot;
import com.evdaria.GameActivity;
import com.evdaria.scene.GameContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pause menu over level 1, reached from the home screen and the level select. */
@RunWith(RobolectricTestRunner.class)
public class PauseSceneTest {
	private GameActivity activity;
	private GameContext game;
	private GameScene level;

	/** Every entity of a type under root, in tree order. */
	static <T> List<T> find(org.andengine.c.b_2 root, Class<T> type) {
		List<T> found = new ArrayList<>();
		// root is checked before recursing, so a match at the top comes ahead of any match among
		// its children.
		if (type.isInstance(root))
			found.add(type.cast(root));
		for (org.andengine.c.b_2 child : root.getChildren())
			found.addAll(find(child, type));
		return found;
	}

	/** The level select's button of level n of world 1. */
	static LevelButton levelButton(GameActivity activity, int n) {
		for (LevelButton b : find(activity.getEngine().getScene(), LevelButton.class))
			if (b.world == 0 && b.row * 5 + b.column + 1 == n)
				return b;
		return null;
	}

	@Before
	public void playLevelOne() throws Exception {
		activity = Boot.start();
		game = GameContext.getInstance();
		Boot.tap(activity, find(activity.getEngine().getScene(), org.andengine.c.e.c.class).get(0));
		Boot.run(activity, 0.5f);
		Boot.tap(activity, levelButton(activity, 1));
		Boot.run(activity, 0.5f);
		level = game.currentLevel;
		assertEquals(1, level.level);
	}

	private void run(org.andengine.c.b_2 button, float seconds) {
		// Unlike Boot.tap, this holds the button down for the given seconds before releasing it.
		float[] at = activity.getEngine().screenOf(button);
		Boot.touch(activity, MotionEvent.ACTION_DOWN, at[0], at[1]);
		Boot.run(activity, seconds);
		Boot.touch(activity, MotionEvent.ACTION_UP, at[0], at[1]);
	}

	/** The pause menu's buttons: achievements, leaderboards, store, resume, restart, home. */
	private org.andengine.c.e.c menuButton(int i) {
		// Fails fast unless the pause menu is up, since its buttons are indexed from level.s().
		assertTrue(level.s() instanceof PauseScene);
		return find(level.s(), org.andengine.c.e.c.class).get(i);
	}

	@Test
	public void pauseButtonFreezesTheLevelAndResumeRunsItOn() {
		run(level.moveRightButton, 0.5f);
		List<org.andengine.c.e.c> hud = find(level.hudLayer, org.andengine.c.e.c.class);
		// The pause button is the last button entity in the HUD layer.
		Boot.tap(activity, hud.get(hud.size() - 1));
		assertTrue(level.paused);
		float x = level.player.z(), y = level.player.A();
		int time = level.timeLeft;
		// While paused, two seconds of holding right change neither z(), A() nor timeLeft, and the
		// music is stopped.
		run(level.moveRightButton, 2);
		assertEquals(x, level.player.z(), 0);
		assertEquals(y, level.player.A(), 0);
		assertEquals(time, level.timeLeft);
		assertFalse(game.audio.currentMusic.isPlaying());

		Boot.tap(activity, menuButton(3));
		assertNull(level.s());
		assertFalse(level.paused);
		assertSame(level, game.currentLevel);
		assertTrue(game.audio.currentMusic.isPlaying());
		run(level.moveRightButton, 1);
		// After resuming, one second of holding right moves z() by more than 30 and takes exactly
		// one second off timeLeft.
		assertTrue(level.player.z() > x + 30);
		assertEquals(time - 1, level.timeLeft);
	}

	@Test
	public void backKeyThenRestartLoadsLevelOneAfresh() {
		run(level.moveRightButton, 0.5f);
		Boot.run(activity, 1);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Restart builds a new GameScene, set as the engine's scene, with timeLeft 100, the player
		// back at z() 128, and level music playing.
		Boot.tap(activity, menuButton(4));
		Boot.run(activity, 0.5f);
		GameScene again = game.currentLevel;
		assertNotSame(level, again);
		assertSame(again, activity.getEngine().getScene());
		assertEquals(1, again.level);
		assertEquals(100, again.timeLeft);
		assertEquals(128, again.player.z(), 1);
		assertTrue(game.levelMusic1.isPlaying());
	}

	@Test
	public void homeLeavesTheLevel() {
		// pause() is called directly here, without the HUD button, to open the menu.
		level.pause();
		Boot.tap(activity, menuButton(5));
		Boot.run(activity, 0.5f);
		assertTrue(activity.getEngine().getScene() instanceof HomeScene);
		assertNull(game.currentLevel);
		assertNull(activity.getEngine().getCamera().o);
		assertEquals(0, game.selectedWorld);
		assertFalse(game.levelMusic1.isPlaying());
	}

	@Test
	public void androidPauseOpensThePauseMenuAndResumeRestoresTheVolumes() {
		// A music volume of 0.5 is saved first so the resume has a stored value to restore.
		activity.getSharedPreferences("sound", 0).edit().putFloat("sound_music", 0.5f).commit();
		Boot.controller.pause();
		assertTrue(level.paused);
		assertTrue(level.s() instanceof PauseScene);
		// During the Android pause both engine master volumes are 0; on resume, d() goes back to
		// the saved 0.5 and c() to 1.
		assertEquals(0, activity.getEngine().d().getMasterVolume(), 0);
		assertEquals(0, activity.getEngine().c().getMasterVolume(), 0);

		Boot.controller.resume();
		assertEquals(0.5f, activity.getEngine().d().getMasterVolume(), 0);
		assertEquals(1, activity.getEngine().c().getMasterVolume(), 0);
		// The player goes on from the menu.
		assertTrue(level.paused);
		assertFalse(game.audio.currentMusic.isPlaying());
	}
}
