/*
 * Boots the game through Boot.start and checks the state it settles in. The home scene is current
 * in both the scene manager and the engine, billing has queried inventory once, no premium is set,
 * and a times-played score of 0 has gone to the leaderboard.
 */
package com.evdaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evdaria.scene.SceneManager;
import com.evdaria.scene2.HomeScene;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	@Test
	public void startShowsHomeAfterTheSplashWithServicesSetUp() throws Exception {
		// submitted is a static list on the Games stub, so entries left by earlier tests are
		// cleared before booting.
		Games.Leaderboards.submitted.clear();
		GameActivity activity = Boot.start();
		assertTrue(SceneManager.getInstance().currentScene instanceof HomeScene);
		assertTrue(activity.getEngine().getScene() instanceof HomeScene);
		assertEquals(1, activity.billingHelper.inventoryQueries);
		assertFalse(activity.isPremium);
		assertTrue(Games.Leaderboards.submitted.contains("leaderboard_times_played=0"));
	}
}
