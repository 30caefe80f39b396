/*
 * Opens the store from the level select, or from a level's pause menu, with a chosen number of
 * coins in the "play_games" prefs. It buys items by tapping the store's touch areas by index and
 * checks the coin balance, item flags in "in_app_billing_prefs", toasts, billing requests, invite
 * results and interstitial ads. Touch area 10 closes the store, and BillingHelper's paid answer is
 * reset after every test.
 */
package com.evdaria.scene2;

import static com.evdaria.scene2.LevelSelectSceneTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import ads.InterstitialAd;
import billing.BillingHelper;

import com.evdaria.Boot;
import com.evdaria.GameActivity;
import com.evdaria.scene.GameContext;
import com.evdaria.scene.SceneManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The store from the level select's play button (and from the pause menu): coin items, billing items, invites, close. */
@RunWith(RobolectricTestRunner.class)
public class StoreSceneTest {
	private GameActivity activity;
	private StoreScene store;

	@After
	public void unpaid() {
		BillingHelper.testAnswerPaid(false);
	}

	/** Boots with the coins owned, then home play -> level select -> its play button. */
	private void open(int coins) throws Exception {
		activity = Boot.start();
		prefs("play_games").edit().putInt("coinsCollectedGP", coins).commit();
		// 600, 444 opens the level select, and 1080, 584 taps its play button, which shows the
		// store as a child of the current scene.
		Boot.tap(activity, 600, 444);
		Boot.run(activity, 0.5f);
		Boot.tap(activity, 1080, 584);
		store = GameContext.getInstance().storeScene;
		assertSame(store, SceneManager.getInstance().currentScene.getChildScene());
		assertEquals("Coins: " + coins, store.coinsText.getText());
	}

	/** Taps item i's buy button; items past the fourth are first dragged into view. */
	private void buy(int item) {
		if (item > 3) {
			// A leftward drag from x 1000 to 200 scrolls the list so items past index 3 can be
			// tapped.
			Boot.touch(activity, MotionEvent.ACTION_DOWN, 1000, 200);
			Boot.touch(activity, MotionEvent.ACTION_MOVE, 200, 200);
			Boot.touch(activity, MotionEvent.ACTION_UP, 200, 200);
		}
		// As the tests use them, touch areas 0 and 6 are billing items, 1 to 3 cost coins, 5 is
		// the invite and 10 is close.
		Boot.tap(activity, (org.andengine.c.b_2) store.getTouchAreas().get(item));
	}

	private int coins() {
		return prefs("play_games").getInt("coinsCollectedGP", 0);
	}

	@Test
	public void coinItemTakesItsCostAndSetsItsFlag() throws Exception {
		open(500);
		buy(1);
		// Item 1 costs 200: 500 becomes 300, the mushroom flag is set and a success toast shows.
		assertEquals(300, coins());
		assertEquals("Coins: 300", store.coinsText.getText());
		assertTrue(prefs("in_app_billing_prefs").getBoolean("mushroom", false));
		assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast());
		int ads = InterstitialAd.shown.size();
		Boot.tap(activity, (org.andengine.c.b_2) store.getTouchAreas().get(10));
		// Closing returns to the level select, clears storeScene and shows one more interstitial.
		assertNull(SceneManager.getInstance().currentScene.getChildScene());
		assertTrue(SceneManager.getInstance().currentScene instanceof LevelSelectScene);
		assertFalse(LevelSelectScene.playing);
		assertNull(GameContext.getInstance().storeScene);
		assertEquals(ads + 1, InterstitialAd.shown.size());
	}

	@Test
	public void tooFewCoinsChangeNothing() throws Exception {
		open(250);
		// Item 2 costs more than the 250 owned, so the balance and the flower flag stay unchanged.
		buy(2);
		assertEquals(250, coins());
		assertFalse(prefs("in_app_billing_prefs").getBoolean("flower", false));
		assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void billingItemUnpaidGrantsNothing() throws Exception {
		open(0);
		buy(0);
		buy(6);
		// Unpaid, each billing item sends one purchase request and grants nothing.
		assertEquals(2, activity.billingHelper.purchaseRequests);
		assertFalse(activity.isPremium);
		assertEquals(0, coins());
	}

	@Test
	public void billingItemsPaidGrantCoinsAndAdRemoval() throws Exception {
		open(10);
		BillingHelper.testAnswerPaid(true);
		buy(0);
		// Paid, item 0 sets isPremium and item 6 adds 200 coins, taking 10 to 210; with isPremium,
		// closing shows no interstitial.
		assertTrue(activity.isPremium);
		buy(6);
		assertEquals(210, coins());
		assertEquals("Coins: 210", store.coinsText.getText());
		int ads = InterstitialAd.shown.size();
		Boot.tap(activity, (org.andengine.c.b_2) store.getTouchAreas().get(10));
		assertEquals(ads, InterstitialAd.shown.size());
	}

	@Test
	public void acceptedInviteGivesFiftyCoins() throws Exception {
		open(10);
		buy(5);
		Intent invite = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.facebook.APP_INVITE", invite.getAction());
		// An OK result from the invite activity adds 50 coins, 10 to 60, and the store text
		// follows.
		shadowOf(activity).receiveResult(invite, Activity.RESULT_OK, null);
		assertEquals(60, coins());
		assertEquals("Coins: 60", store.coinsText.getText());
	}

	@Test
	public void storeFromPauseReturnsToThePausedLevelWithItsCoins() throws Exception {
		activity = Boot.start();
		prefs("play_games").edit().putInt("coinsCollectedGP", 400).commit();
		SceneManager.getInstance().loadLevel(activity.getEngine(), 1);
		Boot.run(activity, 0.5f);
		GameScene level = GameContext.getInstance().currentLevel;
		// 1130, 54 is the level's pause button, and pause touch area 2 opens the store as the
		// pause scene's child.
		Boot.tap(activity, 1130, 54);
		PauseScene pause = (PauseScene) level.getChildScene();
		Boot.tap(activity, (org.andengine.c.b_2) pause.getTouchAreas().get(2));
		store = GameContext.getInstance().storeScene;
		assertSame(store, pause.getChildScene());
		// Item 3 costs 250, so 400 leaves 150 in both level.coins and the prefs; closing puts the
		// pause scene back as the level's child, still paused.
		buy(3);
		Boot.tap(activity, (org.andengine.c.b_2) store.getTouchAreas().get(10));
		assertNull(pause.getChildScene());
		assertSame(pause, level.getChildScene());
		assertTrue(level.paused);
		assertEquals(150, level.coins);
		assertEquals(150, coins());
	}
}
