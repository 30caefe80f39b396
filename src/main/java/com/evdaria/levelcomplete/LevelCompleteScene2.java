/*
 * Records a finished level's result and builds the end-of-level overlay on top of the game scene.
 * onLevelComplete first adds this run's score, coins, kills, destroyed blocks and hidden blocks to
 * running totals in the "play_games" preferences. When the Play Games client is connected, it
 * submits those totals to leaderboards and increments tiered achievements. It then updates the
 * level's "score,stars" entry in the "levels" preferences before adding text, a count-up timer and
 * five buttons whose handlers unload the game scene and move on or open Play Games screens. The
 * constructor builds the screen-sized backdrop and the three star sprites that onLevelComplete
 * reuses, so it must run first.
 */
package com.evdaria.levelcomplete;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.evdaria.scene.GameContext;
import com.evdaria.scene.SceneManager;
import com.evdaria.scene2.GameScene;

import org.andengine.c.f.b_2;
import org.evdaria.story.R;

public final class LevelCompleteScene2 extends org.andengine.c.b.b
{
	org.andengine.c.e.c nextLevelButton;
	org.andengine.c.e.c replayButton;
	org.andengine.c.e.c levelSelectButton;
	org.andengine.c.e.c achievementsButton;
	org.andengine.c.e.c leaderboardsButton;
	private Activity activity;
	/**
	 * Holds the old best score as text; it is reset to "0" on each call, and the count-up timer
	 * parses it, so it must hold only digits by then.
	 */
	private String previousBest = "0";
	/**
	 * Half the screen width from GameContext; the title, score text and bottom buttons are placed
	 * relative to it.
	 */
	private float centerX;
	/**
	 * Captured once at construction; the leaderboard and achievement calls use this reference,
	 * while the button handlers check GameContext's client.
	 */
	GoogleApiClient googleApiClient;
	/**
	 * The three stars sit 100 apart at y 250; onLevelComplete resets their aL values and the
	 * count-up timer changes star2 and star3.
	 */
	private org.andengine.c.e.f star1;
	private org.andengine.c.e.f star2;
	private org.andengine.c.e.f star3;

	public LevelCompleteScene2(org.andengine.opengl.d.e vertexBufferManager)
	{
	  // Reads the screen size from GameContext, so that singleton must already hold width, height
	  // and googleApiClient.
	  super(0, 0, GameContext.getInstance().width, GameContext.getInstance().height, vertexBufferManager);
	  a(org.andengine.g.a.c.a_2.i);
	  googleApiClient = GameContext.getInstance().googleApiClient;
	  activity = GameContext.getInstance().activity;
	  float width = GameContext.getInstance().width;
	  float height = GameContext.getInstance().height;
	  
	  centerX = width / 2.0F;
	  org.andengine.c.b.b background = new org.andengine.c.b.b(B() / 2.0F, D() / 2.0F, width, height, vertexBufferManager);
	  background.a(org.andengine.g.a.c.a_2.b_3);
	  background.h(0.5F);
	  c(background);
	  h(0.0F);
	  star1 = new org.andengine.c.e.f(350.0F, 250.0F, GameContext.getInstance().starRegion, vertexBufferManager);
	  star2 = new org.andengine.c.e.f(450.0F, 250.0F, GameContext.getInstance().starRegion, vertexBufferManager);
	  star3 = new org.andengine.c.e.f(550.0F, 250.0F, GameContext.getInstance().starRegion, vertexBufferManager);
	  c(star1);
	  c(star2);
	  c(star3);
	}

	/**
	 * levelNumber is 1-based and global: level n is slot (n-1)%20 of page "points" + (n-1)/20, so
	 * level 23 is slot 2 of "points1". maxScore sets the star thresholds. Each call adds its
	 * counters to the stored totals, so calling it twice for one run counts that run twice.
	 */
	public final void onLevelComplete(final GameScene gameScene, final org.andengine.b.a.b camera,
			final int levelNumber, final int score, final int maxScore, int coins,
			int killedEnemies, int destroyedBlocks, int hiddenBlocksFound) {
		GameContext.getInstance().levelCompleteShown = true;
		previousBest = "0";
		// Each page of 20 levels is stored as "score,stars;" entries
		SharedPreferences levelPrefs = GameContext.getInstance().activity
				.getSharedPreferences("levels", 0);
		// An unsaved page reads as "", and split then returns [""], which is why the checks below
		// test scores[0] as well as the length.
		String scoreString = levelPrefs.getString("points" + (levelNumber - 1)
				/ 20, "");
		String[] scores = scoreString.split(";");
		SharedPreferences playPrefs = GameContext.getInstance().activity
				.getSharedPreferences("play_games", 0);
		SharedPreferences.Editor playEditor = playPrefs.edit();
		// These totals accumulate across runs; coins are this level's, added to the coins owned.
		int newGSTotalScore = playPrefs.getInt("totalScoreGP", 0) + score;
		int newGSCoins = playPrefs.getInt("coinsCollectedGP", 0) + coins;
		int newGSKilledEnemies = playPrefs.getInt("enemiesKilledGP", 0)
				+ killedEnemies;
		int newGSDestroyedBlocks = playPrefs.getInt("blocksDestroyedGP", 0)
				+ destroyedBlocks;
		int newGSHiddenBlocksFound = playPrefs.getInt("hiddenBlocksGP", 0)
				+ hiddenBlocksFound;
		int levelsFinished = 0;
		// Counts entries on pages points0 to points3, at most 80 levels; split drops the trailing
		// empty piece, so "3,2;5,1;" counts as 2.
		for (int i = 0; i < 4; i++) {
			String scoreString2 = levelPrefs.getString("points" + i, "");
			if (!scoreString2.equals("")) {
				levelsFinished += scoreString2.split(";").length;
			}
		}
		// The count is taken before this level's entry is saved, so a first clear adds itself.
		if (scores[0].equals("") || scores.length < (levelNumber - 1) % 20 + 1)
			levelsFinished++;
		playEditor.putInt("levelsFinishedGP", levelsFinished);
		playEditor.putInt("totalScoreGP", newGSTotalScore);
		playEditor.putInt("coinsCollectedGP", newGSCoins);
		playEditor.putInt("enemiesKilledGP", newGSKilledEnemies);
		playEditor.putInt("blocksDestroyedGP", newGSDestroyedBlocks);
		playEditor.putInt("hiddenBlocksGP", newGSHiddenBlocksFound);
		// The values submitted below come from the local totals computed above, not from a reread
		// of the preferences.
		playEditor.commit();

		// Without a connected client nothing is sent, but the totals are already stored, so the
		// next connected completion submits the accumulated leaderboard values.
		if ((googleApiClient != null) && (googleApiClient.isConnected())) {
			Games.Leaderboards.submitScore(googleApiClient, activity
					.getString(R.string.leaderboard_total_score),
					newGSTotalScore);
			Games.Leaderboards.submitScore(googleApiClient, activity
					.getString(R.string.leaderboard_collected_coins), newGSCoins);
			Games.Leaderboards.submitScore(googleApiClient, activity
					.getString(R.string.leaderboard_destroyed_blocks),
					newGSDestroyedBlocks);
			Games.Leaderboards.submitScore(googleApiClient, activity
					.getString(R.string.leaderboard_killed_enemies),
					newGSKilledEnemies);
			Games.Leaderboards.submitScore(googleApiClient, activity
					.getString(R.string.leaderboard_finished_levels),
					levelsFinished);
			Games.Leaderboards
					.submitScore(
							googleApiClient,
							activity.getString(R.string.leaderboard_hidden_blocks_found),
							newGSHiddenBlocksFound);
			// Every tier of an achievement gets the same increment; each guard skips its calls
			// when this run's count is zero.
			if (coins > 0) {
			Games.Achievements.increment(googleApiClient, activity
					.getString(R.string.achievement_100_coins_collected),
					coins);
			Games.Achievements.increment(googleApiClient, activity
					.getString(R.string.achievement_1000_coins_collected),
					coins);
			Games.Achievements.increment(googleApiClient, activity
					.getString(R.string.achievement_10000_coins_collected),
					coins);
			}
			if (killedEnemies > 0) {
				Games.Achievements
						.increment(
								googleApiClient,
								activity.getString(R.string.achievement_10_enemies_killed),
								killedEnemies);
				Games.Achievements
						.increment(
								googleApiClient,
								activity.getString(R.string.achievement_100_enemies_killed),
								killedEnemies);
				Games.Achievements
						.increment(
								googleApiClient,
								activity.getString(R.string.achievement_1000_enemies_killed),
								killedEnemies);
				Games.Achievements.increment(googleApiClient, activity
						.getString(R.string.achievement_10000_enemies_killed),
						killedEnemies);
			}
			if(hiddenBlocksFound>0){
				Games.Achievements.increment(googleApiClient, activity
						.getString(R.string.achievement_5_hidden_blocks_found), hiddenBlocksFound);
				Games.Achievements.increment(googleApiClient, activity
						.getString(R.string.achievement_10_hidden_blocks_found), hiddenBlocksFound);
				Games.Achievements.increment(googleApiClient, activity
						.getString(R.string.achievement_25_hidden_blocks_found), hiddenBlocksFound);
				Games.Achievements.increment(googleApiClient, activity
						.getString(R.string.achievement_50_hidden_blocks_found), hiddenBlocksFound);
				Games.Achievements.increment(googleApiClient, activity
						.getString(R.string.achievement_100_hidden_blocks_found), hiddenBlocksFound);
			}
		}
		// The 1-based slot within the page: level 20 gives 20, level 21 gives 1.
		int localLevel = (levelNumber - 1) % 20 + 1;
		String newScore;
		// Entries are stored by position, so the slot counts as saved when the page holds at least
		// localLevel entries and is not the empty page.
		if ((scores.length >= localLevel) && (!scores[0].equals(""))) {
			// Only the score part of "score,stars" becomes previousBest.
			previousBest = scores[((levelNumber - 1) % 20)].split(",")[0];
			// Only a strictly higher score rewrites the entry; ties and lower scores keep the
			// stored string unchanged.
			if (score > Integer.valueOf(previousBest)) {
				String star = "1";
				// Float math avoids integer truncation: with maxScore 1000, 599 gives 1 star, 600
				// gives 2 and 800 gives 3.
				if (score >= 6.0F * maxScore / 10.0F) {
					star = "2";
					// Three stars from 80%, as on a first clear and in the animation.
					if (score >= 8.0F * maxScore / 10.0F)
						star = "3";
				}
				scores[((levelNumber - 1) % 20)] = (score + "," + star);
				newScore = "";
				// Rejoins every entry with a trailing ';', matching the stored format.
				for (String nb : scores) {
					newScore = newScore + nb + ";";
				}
			} else {
				newScore = scoreString;
			}
		} else {
			// First clear: the entry is appended, so it lands in slot localLevel only when all
			// earlier slots of the page already exist.
			String star = "1";
			if (score >= 6.0F * maxScore / 10.0F) {
				star = "2";
				if (score >= 8.0F * maxScore / 10.0F)
					star = "3";
			}
			newScore = scoreString + score + "," + star + ";";
		}
		// The page is saved before the overlay is built, while previousBest still holds the old
		// best for the timer's comparison.
		levelPrefs.edit().putString("points" + (levelNumber - 1) / 20, newScore).commit();

		// star1's aL is set to 0 and the other two to 1; the count-up timer sets star2 and star3
		// to 0 as progress passes 60% and 80%.
		star1.aL = 0;
		star2.aL = 1;
		star3.aL = 1;

		final b_2 levelCompleteText = new b_2(centerX, 400.0F, GameContext
				.getInstance().font, GameContext.getInstance().activity
				.getString(R.string.levelcomplete),
				new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER),
				GameContext.getInstance().vertexBufferManager);

		levelCompleteText.g(0.85F);
		c(levelCompleteText);
		final b_2 scoreText = new b_2(centerX - 150.0F, 260.0F, GameContext
				.getInstance().font, "00000000000000000000",
				new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
				GameContext.getInstance().vertexBufferManager);

		scoreText.g(0.85F);
		scoreText.a("0");
		c(scoreText);

		final b_2 highscoreText = new b_2(centerX, 130.0F, GameContext
				.getInstance().font, "00000000000000000000",
				new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
				GameContext.getInstance().vertexBufferManager);

		highscoreText.g(0.7F);
		highscoreText.a("");
		c(highscoreText);

		// Counts the score up and reveals the stars as their thresholds are passed
		scoreText.a(new org.andengine.b.b.b.b(0.05F, true, new org.andengine.b.b.b.a_2() {
			// The count rises by score/40 (at least 1) every 0.05 s, about 2 s in total.
			int step = Math.max(1, score / 40);
			// With score 1000 the step is 25; progress first exceeds the score on tick 41 at 1025
			// and is clamped back to 1000 there.
			int progress = 0;

			@Override
			public final void a(org.andengine.b.b.b.b pTimerHandler) {
				progress += step;
				// Uses the same 60% and 80% thresholds as the stored star count, but against the
				// running progress, so stars change partway through the count.
				if (progress >= 6.0F * maxScore / 10.0F) {
					star2.aL = 0;
					if (progress >= 8.0F * maxScore / 10.0F) {
						star3.aL = 0;
					}
				}
				// Clamping makes the final displayed number equal the score.
				if (progress > score) {
					progress = score;
					// A strictly higher score shows the new-high text and schedules the victory
					// sound 0.5 s later; otherwise the old best is shown. Both branches call
					// saveProgress.
					if (score > Integer.parseInt(previousBest)) {
						LevelCompleteScene2.this
								.a(new org.andengine.b.b.b.b(0.5F, new org.andengine.b.b.b.a_2() {
									@Override
									public final void a(org.andengine.b.b.b.b pTimerHandler) {
										if (GameContext.getInstance().victorySound != null)
											GameContext.getInstance().victorySound
													.e();
									}
								}));

						highscoreText
								.a(GameContext.getInstance().activity
										.getString(R.string.newhigh));

						GameContext.getInstance().activity.saveProgress();
					} else {
						highscoreText.a(GameContext.getInstance().activity
								.getString(R.string.highscore)
								+ " "
								+ Integer.parseInt(previousBest));

						GameContext.getInstance().activity.saveProgress();
					}
					scoreText.Q();
				}
				// Refreshed on every tick, including the final clamped value.
				scoreText.a(GameContext.getInstance().activity
						.getString(R.string.score) + "\t\t\t\n" + progress);
			}
		}));

		final GameContext context = GameContext.getInstance();

		// Each button sets pressed on an e() event and acts only on a later f() event once pressed
		// is set; pressed stays true afterwards.
		replayButton = new org.andengine.c.e.c(centerX - 200.0F, -20.0F, context.replayRegion,
				context.vertexBufferManager) {
			boolean pressed = false;

			@Override
			public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.e()) {
					if (GameContext.getInstance().clickSound != null) {
						GameContext.getInstance().clickSound.e();
					}
					pressed = true;
				} else if (pSceneTouchEvent.f()) {
					if (pressed) {
						context.camera.a(0.0F, 1200.0F, 704.0F);
						context.camera.p = null;
						context.camera.a(600.0F, 352.0F);
						// Unloads the game scene and clears inputLocked before showLevel loads the
						// same levelNumber again.
						gameScene.unload();
						GameContext.getInstance().inputLocked = false;
						SceneManager.getInstance().showLevel(context.engine,
								levelNumber);
					}
				}
				return true;
			}
		};
		replayButton.b(false);
		levelSelectButton = new org.andengine.c.e.c(centerX, -20.0F, context.levelSelectRegion,
				context.vertexBufferManager) {
			boolean pressed = false;

			@Override
			public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.e()) {
					if (GameContext.getInstance().clickSound != null) {
						GameContext.getInstance().clickSound.e();
					}
					pressed = true;
				} else if (pSceneTouchEvent.f()) {
					if (pressed) {
						context.camera.a((org.andengine.b.a.a.a_2) null);
						context.camera.a(0.0F, 1200.0F, 704.0F);
						context.camera.p = null;
						context.camera.a(600.0F, 240.0F);
						// The page index of the finished level, so level 45 gives 2.
						GameContext.getInstance().selectedWorld = ((levelNumber - 1) / 20);
						GameContext.getInstance().clearState();
						gameScene.unload();
						GameContext.getInstance().inputLocked = false;
						SceneManager.getInstance().loadLevelSelect(context.engine);
					}
				}
				return true;
			}
		};
		levelSelectButton.b(false);
		nextLevelButton = new org.andengine.c.e.c(200.0F + centerX, -20.0F,
				context.nextLevelRegion, context.vertexBufferManager) {
			boolean pressed = false;

			@Override
			public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.e()) {
					if (GameContext.getInstance().clickSound != null) {
						GameContext.getInstance().clickSound.e();
					}
					pressed = true;
				} else if (pSceneTouchEvent.f()) {
					if (pressed) {
						context.camera.a(0.0F, 1200.0F, 704.0F);
						context.camera.p = null;
						context.camera.a(600.0F, 352.0F);
						// Unlike replay, this calls clearState before unloading, then loads
						// levelNumber + 1.
						GameContext.getInstance().clearState();
						gameScene.unload();
						GameContext.getInstance().inputLocked = false;
						SceneManager.getInstance()
								.loadLevel(context.engine, levelNumber + 1);
					}
				}
				return true;
			}
		};
		nextLevelButton.b(false);
		float tempX = centerX - 60.0F;
		float tempX2 = centerX + 60.0F;
		// With hideButtons set, both Play Games buttons go to x -1000, off the left edge, instead
		// of 60 on either side of the centre.
		if (GameContext.getInstance().hideButtons) {
			tempX = -1000.0F;
			tempX2 = -1000.0F;
		}

		achievementsButton = new org.andengine.c.e.c(tempX, 520.0F,
				context.achievementsRegion, context.vertexBufferManager) {
			boolean pressed = false;

			@Override
			public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.e()) {
					if (GameContext.getInstance().clickSound != null) {
						GameContext.getInstance().clickSound.e();
					}
					pressed = true;
				} else if (pSceneTouchEvent.f()) {
					if (pressed) {
						// Opens the achievements screen when connected; otherwise, if a client
						// exists, it only starts a connection, so another tap is needed once it
						// connects.
						if (GameContext.getInstance().googleApiClient != null
								&& GameContext.getInstance().googleApiClient.isConnected()) {	

							GameContext.getInstance().activity
									.startActivityForResult(
											Games.Achievements
													.getAchievementsIntent(googleApiClient),
											1234567);
						} else if (GameContext.getInstance().googleApiClient != null) {
							GameContext.getInstance().googleApiClient.connect();
						}
					}
				}
				return true;
			}
		};
		achievementsButton.b(false);
		leaderboardsButton = new org.andengine.c.e.c(tempX2, 520.0F,
				context.leaderboardsRegion, context.vertexBufferManager) {
			boolean pressed = false;

			@Override
			public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.e()) {
					if (GameContext.getInstance().clickSound != null) {
						GameContext.getInstance().clickSound.e();
					}
					pressed = true;
				} else if (pSceneTouchEvent.f()) {
					if (pressed) {
						// Same connect-or-open rule as the achievements button, using the
						// all-leaderboards screen.
						if (GameContext.getInstance().googleApiClient != null
								&& GameContext.getInstance().googleApiClient.isConnected()) {
							GameContext
									.getInstance()
									.activity
									.startActivityForResult(
											Games.Leaderboards
													.getAllLeaderboardsIntent(GameContext
															.getInstance().googleApiClient),
											123456);
						} else if (GameContext.getInstance().googleApiClient != null) {
							GameContext.getInstance().googleApiClient.connect();
						}
					}
				}
				return true;
			}
		};
		leaderboardsButton.b(false);
		c(replayButton);
		c(levelSelectButton);
		c(nextLevelButton);
		achievementsButton.g(0.6F);
		leaderboardsButton.g(0.6F);
		c(achievementsButton);
		c(leaderboardsButton);
		gameScene.a((org.andengine.c.c.d) replayButton);
		gameScene.a((org.andengine.c.c.d) levelSelectButton);
		gameScene.a((org.andengine.c.c.d) nextLevelButton);
		gameScene.a((org.andengine.c.c.d) achievementsButton);
		gameScene.a((org.andengine.c.c.d) leaderboardsButton);
		// Buttons become visible after a short delay
		a(new org.andengine.b.b.b.b(3.0F, new org.andengine.b.b.b.a_2() {
			@Override
			public final void a(org.andengine.b.b.b.b pTimerHandler) {
				replayButton.b(true);
				levelSelectButton.b(true);
				nextLevelButton.b(true);
				achievementsButton.b(true);
				leaderboardsButton.b(true);
			}
		}));
		camera.a((org.andengine.b.a.a.a_2) null);
		camera.p = null;

		b(camera.m(), camera.n() + 80.0F);
		gameScene.a((org.andengine.c.c.d) star1);
		gameScene.c(this);
	}
}
