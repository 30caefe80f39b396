/*
 * A power-up that rises out of its block; each frame until it is taken, it checks the player's
 * touch, then raises his power level, plays the power sound and adds 100 to the score.
 */
package com.evdaria.scene2;

import com.evdaria.entity.item.BalloonBase;

/**
 * Power-up from a question block that raises level 0 to 1 and any positive level to 2.
 */
final class ContactPickup extends BalloonBase {
	final BoxHitHandler block;
	boolean done = false;

	ContactPickup(BoxHitHandler block, float x, float y, org.andengine.opengl.c.c.c region,
			org.andengine.opengl.d.e vertexBufferManager) {
		super(x, y, region, vertexBufferManager);
		this.block = block;
	}

	@Override
	public final void onContact() {
		// Beyond the overlap, the player must be at or above the item's height, with his centre
		// within 10 pixels outside its left and right edges.
		if ((!this.done) && (this.block.gameScene.player.overlaps(this)) && (!this.block.gameScene.player.dead)
				&& (this.block.gameScene.player.A() >= A())
				&& (this.block.gameScene.player.z() + 10.0F > z() - B() / 2.0F)
				&& (this.block.gameScene.player.z() - 10.0F < z() + B() / 2.0F)) {
			consume();
			this.done = true;
			if (this.block.gameScene.player.powerLevel == 0)
				this.block.gameScene.player.setPowerLevel(1);
			else if (this.block.gameScene.player.powerLevel > 0)
				this.block.gameScene.player.setPowerLevel(2);
			this.block.gameScene.player.refreshPower();
			GameScene.playPowerSound();
			this.block.gameScene.addScore(100);
		}
	}
}
