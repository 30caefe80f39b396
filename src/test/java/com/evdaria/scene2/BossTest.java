/*
 * Drives level 10's boss, and bosses built by hand, through the running engine by stepping
 * simulated seconds with Boot.run and checking health, motion and how the level ends. Each test
 * boots a fresh activity and level through load. The level's own boss is read by reflection; extra
 * bosses are made with new Boss and added to entityLayer, where the engine steps them with the
 * rest of the level.
 */
package com.evdaria.scene2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evdaria.Boot;
import com.evdaria.GameActivity;
import com.evdaria.enemy.boss.Boss;
import com.evdaria.scene.GameContext;
import com.evdaria.scene.SceneManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BossTest {
	GameActivity activity;

	/**
	 * Half a second of running lets the new level settle before GameContext's currentLevel is
	 * read; activity is kept for the later Boot.run calls.
	 */
	GameScene load(int level) throws Exception {
		activity = Boot.start();
		SceneManager.getInstance().loadLevel(activity.getEngine(), level);
		Boot.run(activity, 0.5f);
		return GameContext.getInstance().currentLevel;
	}

	/** Puts the player near the boss's arena, protected by a star so the boss can't end the test. */
	void walkUp(GameScene level) {
		// setTransform takes body units, so each value given in the scene's units is divided by
		// 32.
		level.player.body.setTransform(1000 / 32f, level.player.A() / 32f, 0);
		level.player.applyStar();
		Boot.run(activity, 0.3f);
	}

	@Test
	public void levelTenBossFightsWhenNearAndItsDeathEndsTheLevel() throws Exception {
		GameScene level = load(10);
		// The boss field is read by reflection with access forced, since the test needs the
		// level's own instance.
		Field field = GameScene.class.getDeclaredField("boss");
		field.setAccessible(true);
		Boss boss = (Boss) field.get(level);
		assertFalse(boss.body.isActive());
		walkUp(level);
		Boot.run(activity, 1.2f);
		assertTrue(GameContext.getInstance().bossFight);
		// The fight starts at health 7, and each counted hit takes one, so seven hits in all are
		// expected below: the landing plus six calls to hit().
		assertEquals(7, boss.health);
		// Landing on it is a hit; the boss dashes at the player, so he drops just ahead of it.
		float ahead = Math.signum(boss.body.getLinearVelocity().x) * 40;
		level.player.body.setTransform((boss.z() + ahead) / 32, (boss.A() + boss.D()) / 32, 0);
		level.player.body.setLinearVelocity(0, -5);
		Boot.run(activity, 0.3f);
		assertEquals(6, boss.health);
		// The death runs without the dash sound too (as when it failed to load).
		GameContext.getInstance().dashLoopSound = null;
		int hits = 1;
		// hit() is called only while the boss isn't blinking, so the loop waits out each blink.
		// hits starts at 1 for the landing, and t caps the loop at 300 steps of 0.1 s.
		for (int t = 0; !boss.dead && t < 300; t++) {
			if (!boss.blinking) {
				boss.hit();
				hits++;
			}
			Boot.run(activity, 0.1f);
		}
		assertEquals(7, hits);
		// At the moment of death the level is not yet complete; it completes within the following
		// 3 seconds, and the fight flag is cleared with it.
		assertFalse(level.levelStatus.complete);
		Boot.run(activity, 3);
		assertTrue(level.levelStatus.complete);
		assertFalse(GameContext.getInstance().bossFight);
	}

	@Test
	public void aJumpingBossJumpsAndAFlyingOneHolds() throws Exception {
		GameScene level = load(10);
		walkUp(level);
		// The last constructor argument selects the boss's behaviour. Per the assertions below,
		// the one built with 3 rises above 200, and the one built with 5 holds at 300 while z()
		// drops below 1100.
		Boss jumper = new Boss(level, 1150, 112, 3), flyer = new Boss(level, 1150, 300, 5);
		level.entityLayer.c(jumper);
		level.entityLayer.c(flyer);
		float top = 0;
		for (int i = 0; i < 60 * 5; i++) {
			Boot.run(activity, 1 / 60f);
			top = Math.max(top, jumper.A());
		}
		// Both keep their starting health of 8 after five seconds, so neither was hit while moving
		// near the starred player.
		assertEquals(8, jumper.health);
		assertTrue(top > 200);
		assertEquals(8, flyer.health);
		assertEquals(300, flyer.A(), 1);
		assertTrue(flyer.z() < 1100);
	}

	@Test
	public void aShotTakesThePowerOfAPoweredPlayer() throws Exception {
		GameScene level = load(10);
		level.player.body.setTransform(1000 / 32f, level.player.A() / 32f, 0);
		Boot.run(activity, 0.5f);
		Boss shooter = new Boss(level, level.player.z() + 200, level.player.A() + 40, 7);
		level.entityLayer.c(shooter);
		// Power level 1 is set half a second before performAttack, and the loop then waits up to
		// 180 frames for the shot to lower it to 0 without killing the player.
		level.player.setPowerLevel(1);
		Boot.run(activity, 0.5f);
		shooter.performAttack();
		for (int i = 0; i < 180 && level.player.powerLevel == 1; i++)
			Boot.run(activity, 1 / 60f);
		assertEquals(0, level.player.powerLevel);
		assertFalse(level.player.dead);
	}
}
