/*
 * A mushroom that rises out of its block and walks until the living player overlaps it; the touch
 * is checked each frame, then sets power level 1, plays the power sound and scores 100.
 */
package com.evdaria.scene2;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.evdaria.entity.item.MushroomBase;

/**
 * Mushroom pickup from a question block; always sets power level 1, regardless of current level.
 */
final class ContactPowerUp extends MushroomBase {
	final BoxHitHandler block;
	boolean done = false;

	ContactPowerUp(BoxHitHandler block, float x, float y, org.andengine.opengl.c.c.b region,
			org.andengine.opengl.d.e vertexBufferManager, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		super(x, y, region, vertexBufferManager, physicsWorld, fixtureDef);
		this.block = block;
	}

	@Override
	public final void onContact() {
		if ((!this.done) && (this.block.gameScene.player.overlaps(this)) && (!this.block.gameScene.player.dead)) {
			consume();
			this.done = true;
			// From level 0 this grows the body; from level 2 it lowers the level without a resize.
			this.block.gameScene.player.setPowerLevel(1);
			GameScene.playPowerSound();
			this.block.gameScene.addScore(100);
		}
	}
}
