/*
 * Plays level 1, and level 2 once, through the running engine. loadLevelOne boots, loads the level
 * and keeps the player's starting A() as ground. Tests move the player by setting his body
 * transform or by pressing HUD buttons at their screen points, then step time with Boot.run. The
 * assertions read score, coin and block counters on the GameScene, block visibility, and the timer
 * and hurry-up texts on the HUD.
 */
package com.evdaria.scene2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.BodyDef;

import com.evdaria.Boot;
import com.evdaria.GameActivity;
import com.evdaria.entity.SlidingPlatform;
import com.evdaria.scene.GameContext;
import com.evdaria.scene.SceneManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level 1 from its map (question blocks at x 352 and 480, a brick at 416, a hidden block at 608, a pit from 768 to 896). */
@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
	private GameActivity activity;
	private GameScene level;
	private float ground;

	@Before
	public void loadLevelOne() throws Exception {
		activity = Boot.start();
		SceneManager.getInstance().loadLevel(activity.getEngine(), 1);
		Boot.run(activity, 0.5f);
		level = GameContext.getInstance().currentLevel;
		// ground is the player's resting A() after the half second, and jumpAt and the landing
		// checks measure heights from it.
		ground = level.player.A();
	}

	private void hold(org.andengine.c.b_2 button, boolean down) {
		// The press goes through touch input at the button's screen point from screenOf, rather
		// than calling the button directly.
		float[] at = activity.getEngine().screenOf(button);
		Boot.touch(activity, down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, at[0], at[1]);
	}

	/** Puts the player at x (y above the ground) and jumps with the HUD button. */
	private void jumpAt(float x, float y) {
		level.player.body.setTransform(x / 32, (ground + y) / 32, 0);
		// Zeroing velocity and waiting half a second lets each jump start from rest; the 1.2 s
		// after release covers the rise and the landing.
		level.player.body.setLinearVelocity(0, 0);
		Boot.run(activity, 0.5f);
		hold(level.jumpButton, true);
		Boot.run(activity, 0.2f);
		hold(level.jumpButton, false);
		Boot.run(activity, 1.2f);
	}

	private org.andengine.c.b_2 blockAt(float x) {
		for (org.andengine.c.b_2 e : level.entityLayer.getChildren())
			if ((e instanceof BoxHitHandler || e instanceof ItemBlock) && e.z() == x)
				return e;
		return null;
	}

	@Test
	public void walkingRightAndJumpingPaysTheQuestionBlocksCoin() {
		// 311 is level 1's maximum score, the figure LevelCompleteTest's star counts are based on.
		assertEquals(311, level.maxScore);
		hold(level.moveRightButton, true);
		// Holds right for at most 300 frames of 1/60 s and stops once z() passes 344, just short
		// of the question block at 352.
		for (int i = 0; i < 300 && level.player.z() < 344; i++)
			Boot.run(activity, 1 / 60f);
		hold(level.moveRightButton, false);
		assertTrue(level.player.z() > 336 && level.player.z() < 368);
		assertEquals(ground, level.player.A(), 1);
		hold(level.jumpButton, true);
		Boot.run(activity, 0.2f);
		hold(level.jumpButton, false);
		assertTrue(level.player.A() > ground + 20);
		Boot.run(activity, 1);
		// One coin from the block is worth 50 points here.
		assertEquals(1, level.coinCount);
		assertEquals(50, level.score);
		assertEquals(ground, level.player.A(), 1);
	}

	@Test
	public void blocksCountOnlyHitsFromBelowAndBricksBreakForAPoweredPlayer() {
		// Starting 200 above the ground drops the player onto the block at 352 from above.
		jumpAt(352, 200);
		assertEquals("landing on top pays nothing", 0, level.coinCount);
		// An unpowered hit leaves the brick at 416 in place and scores nothing.
		jumpAt(416, 0);
		assertTrue(blockAt(416).isVisible());
		assertEquals(0, level.score);
		jumpAt(608, 0);
		assertTrue("the hidden block shows", blockAt(608).isVisible());
		assertEquals(1, level.hiddenBlocksFound);
		assertEquals(1, level.coinCount);
		level.player.setPowerLevel(1);
		jumpAt(416, 0);
		assertFalse("the brick broke", blockAt(416).isVisible());
		assertEquals(1, level.blocksDestroyed);
		// 50 for the hidden block's coin plus 11 for the broken brick.
		assertEquals(50 + 11, level.score);
	}

	@Test
	public void theMushroomPowersThePlayerOnce() {
		jumpAt(480, 0);
		org.andengine.c.b_2 mushroom = null;
		for (org.andengine.c.b_2 e : level.entityLayer.getChildren())
			if (e instanceof ContactPowerUp)
				mushroom = e;
		// Waits up to 180 frames for the mushroom to come down to ground height before the player
		// is moved onto it.
		for (int i = 0; i < 180 && mushroom.A() > ground; i++)
			Boot.run(activity, 1 / 60f);
		level.player.body.setTransform(mushroom.z() / 32, ground / 32, 0);
		Boot.run(activity, 0.5f);
		assertEquals(1, level.player.powerLevel);
		// Taking the mushroom scores 100; the score is still 100 half a second later, so it is
		// counted once.
		assertEquals(100, level.score);
		Boot.run(activity, 0.5f);
		assertEquals(100, level.score);
	}

	@Test
	public void aHiddenStarBlockOpensWithoutACoinSound() {
		SceneManager.getInstance().loadLevel(activity.getEngine(), 2);
		Boot.run(activity, 0.5f);
		level = GameContext.getInstance().currentLevel;
		GameContext.getInstance().coinSound = null;
		jumpAt(608, 0);
		assertTrue(blockAt(608).isVisible());
		assertEquals(1, level.hiddenBlocksFound);
	}

	@Test
	public void aVerticalPlatformRisesItsRangeAboveWhereItStarts() {
		// The anonymous subclass empties onStep, leaving only the platform's own motion. Starting
		// at 300, it must reach at least 300 + 4 * 32 = 428 within 120 frames.
		SlidingPlatform lift = new SlidingPlatform(400, 300, GameContext.getInstance().platformRegion, level.vertexBufferManager,
				level.physicsWorld, BodyDef.BodyType.KinematicBody, org.andengine.d.a.a.d.a(0, 0, 0.5f), level.camera, 1,
				level.player, 4, 1) {
			@Override
			public void onStep() {
			}
		};
		level.entityLayer.c(lift);
		float top = 0;
		for (int i = 0; i < 120; i++) {
			Boot.run(activity, 1 / 60f);
			top = Math.max(top, lift.A());
		}
		assertTrue(top >= 300 + 4 * 32);
	}

	@Test
	public void hurryUpAtFiftyThenTimeOutKillsAndTheLevelStartsAgain() {
		// From timeLeft 51, 2.1 s steps the timer down to 50, where a HUD text matching the
		// hurry_up string is expected.
		level.timeLeft = 51;
		Boot.run(activity, 2.1f);
		assertTrue(level.timerText.getText().toString().endsWith("50"));
		boolean hurry = false;
		for (org.andengine.c.b_2 e : level.hudLayer.getChildren())
			hurry |= e instanceof org.andengine.c.f.b_2 && ((org.andengine.c.f.b_2) e).getText().toString()
					.equals(activity.getString(org.evdaria.story.R.string.hurry_up));
		assertTrue(hurry);
		// From timeLeft 1, 2.1 s runs the timer out, which kills the player; 3 more seconds bring
		// a new GameScene with the player back at z() 128.
		level.timeLeft = 1;
		Boot.run(activity, 2.1f);
		assertTrue(level.player.dead);
		Boot.run(activity, 3);
		assertNotSame(level, GameContext.getInstance().currentLevel);
		assertEquals(128, GameContext.getInstance().currentLevel.player.z(), 1);
	}

	@Test
	public void fallingOutOfTheLevelKills() {
		// x 832 lies inside the pit from 768 to 896, and -60 places the player below the ground.
		level.player.body.setTransform(832 / 32f, -60 / 32f, 0);
		Boot.run(activity, 1.5f);
		assertTrue(level.player.dead);
	}
}
