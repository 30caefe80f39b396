/*
 * A pickup tied to the block that spawned it: while unset, a living player overlapping it consumes
 * it, hears the pickup sound if one is loaded, and gains 350 points through the block's scene.
 */
package com.evdaria.scene2;

import com.evdaria.entity.item.DiamondBase;

/**
 * Diamond pickup from a question block worth 350, paid once per sprite.
 */
final class ContactTriggerRewardOnce extends DiamondBase {
	final BoxHitHandler block;
	boolean done = false;

	ContactTriggerRewardOnce(BoxHitHandler block, float x, float y, org.andengine.opengl.c.c.c region,
			org.andengine.opengl.d.e vertexBufferManager) {
		super(x, y, region, vertexBufferManager);
		this.block = block;
	}

	@Override
	public final void onContact() {
		if ((!this.done) && (this.block.gameScene.player.overlaps(this)) && (!this.block.gameScene.player.dead)) {
			consume();
			// Set once paid, so any later onContact call returns without scoring again.
			this.done = true;
			if (this.block.gameScene.game.pickupSound != null)
				this.block.gameScene.game.pickupSound.e();
			this.block.gameScene.addScore(350);
		}
	}
}
