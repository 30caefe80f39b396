/*
 * Mushroom pickup tied to an ItemBlock. The first onContact with a living, overlapping player
 * calls consume(), calls GameScene.playPowerSound and adds 100 points; done stops repeats.
 */
package com.evdaria.scene2;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.evdaria.entity.item.MushroomBase;

final class MirrorMushroomSprite extends MushroomBase {
	final  ItemBlock block;
	boolean done = false;

	MirrorMushroomSprite(ItemBlock block, float x, float y,
			org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferManager,
			org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		super(x, y, region, vertexBufferManager, physicsWorld, fixtureDef);
		this.block = block;
	}

	@Override
	public final void onContact() {
		if ((!this.done) && (this.block.gameScene.player.overlaps(this)) && (!this.block.gameScene.player.dead)) {
			consume();
			this.done = true;
			// Passes 1 whatever the current level. The power-up sprites instead pass 2 to an
			// already powered player.
			this.block.gameScene.player.setPowerLevel(1);
			GameScene.playPowerSound();
			this.block.gameScene.addScore(100);
		}
	}
}
