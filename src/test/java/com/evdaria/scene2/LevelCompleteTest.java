/*
 * Finishes levels, either by carrying the player to the flag or by calling completeLevel. Then it
 * reads back what was written to the "levels" and "play_games" SharedPreferences and what the
 * Games stubs recorded. Saved progress is one string per world, "pointsN", with a "score,stars;"
 * entry per level. finish loads a level, sets its score, completes it and returns the
 * LevelCompleteScene2 it shows; that screen's texts and stars are found with PauseSceneTest.find.
 */
package com.evdaria.scene2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.evdaria.Boot;
import com.evdaria.GameActivity;
import com.evdaria.levelcomplete.LevelCompleteScene2;
import com.evdaria.scene.GameContext;
import com.evdaria.scene.SceneManager;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.List;

import org.evdaria.story.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level complete screen, the progress it saves and what it sends to Play Games. */
@RunWith(RobolectricTestRunner.class)
public class LevelCompleteTest {
	private GameActivity activity;
	private SharedPreferences levels, playGames;

	@Before
	public void boot() throws Exception {
		activity = Boot.start();
		levels = activity.getSharedPreferences("levels", 0);
		playGames = activity.getSharedPreferences("play_games", 0);
		// submitted and steps are static collections on the Games stubs, so they are emptied
		// before each test.
		Games.Leaderboards.submitted.clear();
		Games.Achievements.steps.clear();
	}

	/** Level n reaches its end with the given score, as the finish or a beaten boss ends it. */
	private LevelCompleteScene2 finish(int n, int score) {
		SceneManager.getInstance().loadLevel(activity.getEngine(), n);
		Boot.run(activity, 0.5f);
		GameScene level = GameContext.getInstance().currentLevel;
		level.score = score;
		level.completeLevel();
		// 3.5 s lets the complete screen appear in the level's entity tree before it is searched.
		Boot.run(activity, 3.5f);
		return PauseSceneTest.find(level, LevelCompleteScene2.class).get(0);
	}

	private static List<String> texts(LevelCompleteScene2 screen) {
		List<String> texts = new ArrayList<>();
		for (org.andengine.c.f.b_2 t : PauseSceneTest.find(screen, org.andengine.c.f.b_2.class))
			texts.add(t.getText().toString());
		return texts;
	}

	@Test
	public void finishingLevelOneSavesItAndOpensLevelTwo() {
		SceneManager.getInstance().loadLevel(activity.getEngine(), 1);
		Boot.run(activity, 0.5f);
		GameScene level = GameContext.getInstance().currentLevel;
		// The player is carried onto the finish flag.
		level.player.body.setTransform(1408 / 32f, level.player.body.getPosition().y, 0);
		Boot.run(activity, 3.5f);
		assertTrue(level.levelStatus.complete);
		// A first clear of level 1 at score 0 is stored as "0,1;", one star even at zero, and
		// counts one play and one finished level.
		assertEquals("0,1;", levels.getString("points0", ""));
		assertEquals(1, playGames.getInt("timesPlayedGP", 0));
		assertEquals(1, playGames.getInt("levelsFinishedGP", 0));
		assertTrue(Games.Leaderboards.submitted.contains(activity.getString(R.string.leaderboard_total_score) + "=0"));

		List<org.andengine.c.e.c> buttons = PauseSceneTest.find(level, org.andengine.c.e.c.class);
		// The complete screen's second button leads to the level select.
		Boot.tap(activity, buttons.get(1));
		Boot.run(activity, 0.5f);
		assertTrue(activity.getEngine().getScene() instanceof LevelSelectScene);
		LevelButton two = PauseSceneTest.levelButton(activity, 2);
		// An aL of 2 goes with a button that takes no touches, as LevelSelectSceneTest.open
		// checks, so level 2's button must not have it.
		assertNotEquals(2, two.aL);
		Boot.tap(activity, two);
		Boot.run(activity, 0.5f);
		assertEquals(2, GameContext.getInstance().currentLevel.level);
	}

	@Test
	public void firstClearGetsTwoStarsFromSixtyPercent() {
		// Level 1's maxScore is 311: 240 is over 60% and under both 75% and 80%.
		LevelCompleteScene2 screen = finish(1, 240);
		// 240 of 311 gives two stars, saved as the single entry "240,2;".
		assertEquals("240,2;", levels.getString("points0", ""));
		List<org.andengine.c.e.f> stars = PauseSceneTest.find(screen, org.andengine.c.e.f.class);
		// In tree order, the first two star entities have aL 0 and the third has aL 1 for this
		// two-star result.
		assertEquals(0, stars.get(0).aL);
		assertEquals(0, stars.get(1).aL);
		assertEquals(1, stars.get(2).aL);
		assertTrue(texts(screen).contains(activity.getString(R.string.newhigh)));
	}

	@Test
	public void betterReplayRewritesTheEntryWithThreeStarsOnlyFromEightyPercent() {
		// A stored entry of 100 with one star is replaced, because 240 beats it.
		levels.edit().putString("points0", "100,1;").commit();
		LevelCompleteScene2 screen = finish(1, 240);
		assertEquals("240,2;", levels.getString("points0", ""));
		assertTrue(texts(screen).contains(activity.getString(R.string.newhigh)));
	}

	@Test
	public void theLevelsCoinsAddToTheCoinsOwnedAndToTheCoinAchievements() {
		// 30 coins owned plus the level's 2 make 32. That total goes to the coin leaderboard,
		// while the 100-coin achievement gets the level's 2 as steps.
		playGames.edit().putInt("coinsCollectedGP", 30).commit();
		SceneManager.getInstance().loadLevel(activity.getEngine(), 1);
		Boot.run(activity, 0.5f);
		GameContext.getInstance().currentLevel.coinCount = 2;
		GameContext.getInstance().currentLevel.completeLevel();
		assertEquals(32, playGames.getInt("coinsCollectedGP", 0));
		assertTrue(Games.Leaderboards.submitted.contains(activity.getString(R.string.leaderboard_collected_coins) + "=32"));
		assertEquals(2, (int) Games.Achievements.steps.get(activity.getString(R.string.achievement_100_coins_collected)));
	}

	@Test
	public void worseReplayKeepsTheBestScore() {
		// A stored 300 with three stars beats 240, so the entry stays and the screen shows 300 as
		// the high score, while timesPlayedGP still counts this play.
		levels.edit().putString("points0", "300,3;").commit();
		LevelCompleteScene2 screen = finish(1, 240);
		assertEquals("300,3;", levels.getString("points0", ""));
		assertTrue(texts(screen).contains(activity.getString(R.string.highscore) + " 300"));
		assertEquals(1, playGames.getInt("timesPlayedGP", 0));
	}

	@Test
	public void aLevelOfWorldTwoIsSavedInPointsOne() {
		// With 20 levels to a world, as LevelSelectSceneTest.button counts them, level 21 is the
		// first of the second world, so its entry goes to "points1".
		LevelCompleteScene2 screen = finish(21, 0);
		assertEquals("0,1;", levels.getString("points1", ""));
		assertFalse(levels.contains("points0"));
		assertTrue("a score of 0 still ends the count", texts(screen).contains(activity.getString(R.string.highscore) + " 0"));
	}

	@Test
	public void withoutAGamesClientAchievementsAndLeaderboardsDoNothing() {
		// With googleApiClient null, tapping the complete screen's fourth and fifth buttons starts
		// no activity.
		GameContext.getInstance().googleApiClient = null;
		finish(1, 240);
		List<org.andengine.c.e.c> buttons = PauseSceneTest.find(GameContext.getInstance().currentLevel, org.andengine.c.e.c.class);
		Boot.tap(activity, buttons.get(3));
		Boot.tap(activity, buttons.get(4));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void offlineNothingIsSubmittedAndTheTotalsAreKept() {
		playGames.edit().putInt("totalScoreGP", 1000).putInt("coinsCollectedGP", 30).commit();
		// With the client disconnected, the stubs record nothing, but totalScoreGP still grows by
		// 240 to 1240; coinsCollectedGP stays 30 because finish collects no coins.
		GameContext.getInstance().googleApiClient.disconnect();
		finish(1, 240);
		assertTrue(Games.Leaderboards.submitted.isEmpty());
		assertTrue(Games.Achievements.steps.isEmpty());
		assertEquals(1240, playGames.getInt("totalScoreGP", 0));
		assertEquals(30, playGames.getInt("coinsCollectedGP", 0));
	}
}
