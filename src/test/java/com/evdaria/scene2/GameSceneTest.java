package com.evdaria.scene2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evdaria.GameActivity;
import com.evdaria.scene.GameContext;
import com.evdaria.scene.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Level 1 from its map: the player walks right on the real physics and jumps a coin out of a question block. */
@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
	private org.andengine.b.a_2 engine;

	private void run(float seconds) {
		for (int i = 0; i < seconds * 60; i++)
			engine.advance(1 / 60f);
	}

	private void press(org.andengine.c.b_2 button, boolean down) {
		float[] p = engine.screenOf(button);
		engine.touch(down ? 0 : 1, p[0], p[1]);
	}

	@Test
	public void levelOnePaysTheQuestionBlocksCoin() {
		Robolectric.buildActivity(GameActivity.class).setup();
		engine = GameContext.getInstance().engine;
		run(3);
		SceneManager.getInstance().loadLevel(engine, 1);
		run(0.5f);
		GameScene level = GameContext.getInstance().currentLevel;
		assertEquals(311, level.maxScore);
		float startY = level.player.A();
		// The first question block, holding a coin, stands at x 352.
		press(level.moveRightButton, true);
		for (int i = 0; i < 300 && level.player.z() < 344; i++)
			run(1 / 60f);
		press(level.moveRightButton, false);
		assertTrue(level.player.z() > 336 && level.player.z() < 368);
		assertEquals(startY, level.player.A(), 1);
		press(level.jumpButton, true);
		run(0.2f);
		press(level.jumpButton, false);
		assertTrue(level.player.A() > startY + 20);
		run(1);
		assertEquals(1, level.coinCount);
		assertEquals(50, level.score);
		assertEquals(startY, level.player.A(), 1);
	}
}
