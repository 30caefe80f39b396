/*
 * Opens the level select from the home screen by tapping screen points. It then checks which
 * LevelButtons are open under the progress saved in the "levels" and "in_app_billing_prefs"
 * preferences, which page shows, the ways back home, and unlocking a world through BillingHelper.
 * A button's level is world * 20 + row * 5 + column + 1, so levels 1 to 80 cover worlds 0 to 3.
 */
package com.evdaria.scene2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.ContextThemeWrapper;

import billing.BillingHelper;

import com.evdaria.Boot;
import com.evdaria.GameActivity;
import com.evdaria.scene.GameContext;
import com.evdaria.scene.SceneManager;

import java.lang.reflect.Field;

import org.evdaria.story.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The level select from the home screen's play button: locks, stars, pages, back, levels and world purchases. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectSceneTest {
	private GameActivity activity;

	@After
	public void unpaid() {
		// testAnswerPaid is called on the class, so its answer would outlive the test; it is set
		// back to unpaid after each one.
		BillingHelper.testAnswerPaid(false);
	}

	static SharedPreferences prefs(String name) {
		// These are the preference files the game reads, taken from the Robolectric application so
		// they can be written before the scene is opened.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** Boots to the home screen and taps its play button. */
	private LevelSelectScene open() {
		Boot.tap(activity, 600, 444);
		Boot.run(activity, 0.5f);
		return (LevelSelectScene) SceneManager.getInstance().currentScene;
	}

	private LevelSelectScene start() throws Exception {
		activity = Boot.start();
		return open();
	}

	static LevelButton button(LevelSelectScene scene, int level) {
		for (org.andengine.c.b_2 e : scene.pagesLayer.getChildren())
			if (e instanceof LevelButton && ((LevelButton) e).world * 20 + ((LevelButton) e).row * 5 + ((LevelButton) e).column + 1 == level)
				return (LevelButton) e;
		throw new AssertionError("no button for level " + level);
	}

	/** Open: not drawn locked and taking touches. */
	static boolean open(LevelSelectScene scene, int level) {
		LevelButton b = button(scene, level);
		// The drawing and the input must agree: a button with aL 2 must be missing from the
		// scene's touch areas, and any other button must be present.
		assertEquals(b.aL == 2, !scene.getTouchAreas().contains(b));
		return b.aL != 2;
	}

	@Test
	public void freshInstallOpensLevelOneOnly() throws Exception {
		LevelSelectScene scene = start();
		assertEquals(0, scene.currentPage);
		assertTrue(open(scene, 1));
		for (int level = 2; level <= 80; level++)
			assertFalse("level " + level, open(scene, level));
		Boot.tap(activity, button(scene, 1));
		Boot.run(activity, 0.5f);
		assertEquals(1, GameContext.getInstance().selectedLevel);
		assertEquals(1, GameContext.getInstance().currentLevel.level);
		assertTrue(SceneManager.getInstance().currentScene instanceof GameScene);
	}

	@Test
	public void progressOpensTheNextLevelAndShowsStars() throws Exception {
		activity = Boot.start();
		// Three saved entries open levels 1 to 3 and the next one, 4, while level 5 stays locked.
		prefs("levels").edit().putString("points0", "100,1;200,2;300,3;").commit();
		LevelSelectScene scene = open();
		for (int level = 1; level <= 4; level++)
			assertTrue(open(scene, level));
		assertFalse(open(scene, 5));
		int stars = 0;
		// Only exact star-class instances are counted, through getClass rather than instanceof.
		// The nth star sits at level n's button z(), and its aL is n - 1, so the saved star counts
		// 1, 2 and 3 give aL 0, 1 and 2.
		for (org.andengine.c.b_2 e : scene.pagesLayer.getChildren())
			if (e.getClass() == org.andengine.c.e.f.class) {
				org.andengine.c.e.f star = (org.andengine.c.e.f) e;
				assertEquals(button(scene, 1 + stars).z(), star.z(), 0);
				assertEquals(stars++, star.aL);
			}
		assertEquals(3, stars);
	}

	@Test
	public void worldFlagInEitherPrefsOpensItsFirstLevel() throws Exception {
		activity = Boot.start();
		// world_unlocked1 in "levels" and world_unlocked2 in the billing prefs each open the first
		// level of their world, 21 and 41, and nothing after it.
		prefs("levels").edit().putBoolean("world_unlocked1", true).commit();
		prefs("in_app_billing_prefs").edit().putBoolean("world_unlocked2", true).commit();
		LevelSelectScene scene = open();
		assertTrue(open(scene, 21));
		assertTrue(open(scene, 41));
		assertFalse(open(scene, 22));
		assertFalse(open(scene, 61));
	}

	@Test
	public void unlockAllLevelsOpensEveryLevel() throws Exception {
		activity = Boot.start();
		final Resources real = activity.getResources();
		// The activity's mResources field is replaced by a Resources that answers "true" for
		// unlock_all_levels and passes every other id to the real one.
		Field resources = ContextThemeWrapper.class.getDeclaredField("mResources");
		resources.setAccessible(true);
		resources.set(activity, new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
			@Override
			public String getString(int id) {
				return id == R.string.unlock_all_levels ? "true" : real.getString(id);
			}
		});
		LevelSelectScene scene = open();
		for (int level = 1; level <= 80; level++)
			assertTrue("level " + level, open(scene, level));
	}

	@Test
	public void opensOnTheFurthestWorldAndTurnsPages() throws Exception {
		activity = Boot.start();
		// Twenty entries clear world one, so the select opens on page 1 with pagesLayer at z()
		// -1200, that is 1200 per page.
		prefs("levels").edit().putString("points0", "1,1;1,1;1,1;1,1;1,1;1,1;1,1;1,1;1,1;1,1;1,1;1,1;1,1;1,1;1,1;1,1;1,1;1,1;1,1;1,1;").commit();
		LevelSelectScene scene = open();
		assertEquals(1, scene.currentPage);
		assertEquals(-1200, scene.pagesLayer.z(), 0);
		// 80, 334 and 1120, 334 are the left and right page arrows; each turn moves pagesLayer by
		// 1200 within the one second run.
		Boot.tap(activity, 80, 334);
		Boot.run(activity, 1);
		assertEquals(0, scene.currentPage);
		assertEquals(0, scene.pagesLayer.z(), 0);
		Boot.tap(activity, 1120, 334);
		Boot.run(activity, 1);
		assertEquals(1, scene.currentPage);
		assertEquals(-1200, scene.pagesLayer.z(), 0);
	}

	@Test
	public void backButtonAndBackKeyReturnHome() throws Exception {
		start();
		// The hardware back key goes through onKeyDown; after reopening, 120, 584 taps the
		// on-screen back button.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Boot.run(activity, 0.5f);
		assertTrue(SceneManager.getInstance().currentScene instanceof HomeScene);
		open();
		Boot.tap(activity, 120, 584);
		Boot.run(activity, 0.5f);
		assertTrue(SceneManager.getInstance().currentScene instanceof HomeScene);
	}

	@Test
	public void worldUnlockControlBuysTheWorldOnlyWhenPaid() throws Exception {
		LevelSelectScene scene = start();
		// Turning to page 1 first makes the control at 1080, 64 refer to world two.
		Boot.tap(activity, 1120, 334);
		Boot.run(activity, 1);
		Boot.tap(activity, 1080, 64);
		// Unpaid, the tap makes one purchase request and leaves level 21 locked with no flag
		// stored.
		assertEquals(1, activity.billingHelper.purchaseRequests);
		assertFalse(open(scene, 21));
		assertFalse(prefs("levels").getBoolean("world_unlocked1", false));
		BillingHelper.testAnswerPaid(true);
		// Paid, level 21 opens but 22 does not, and world_unlocked1 is written to both preference
		// files.
		Boot.tap(activity, 1080, 64);
		assertTrue(open(scene, 21));
		assertFalse(open(scene, 22));
		assertTrue(prefs("levels").getBoolean("world_unlocked1", false));
		assertTrue(prefs("in_app_billing_prefs").getBoolean("world_unlocked1", false));
		// After the unlock, three taps leave the count at 2, and the latest dialog says the world
		// is already unlocked.
		Boot.tap(activity, 1080, 64);
		assertEquals(2, activity.billingHelper.purchaseRequests);
		assertEquals("You have already unlocked this world.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
