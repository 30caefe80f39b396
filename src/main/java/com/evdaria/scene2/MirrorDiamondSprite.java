/*
 * Diamond pickup tied to an ItemBlock. The first onContact with a living, overlapping player calls
 * consume(), plays pickupSound when it is not null and adds 350 points; done keeps later contacts
 * from scoring again.
 */
package com.evdaria.scene2;

import com.evdaria.entity.item.DiamondBase;

final class MirrorDiamondSprite extends DiamondBase {
	final  ItemBlock block;
	boolean done = false;

	MirrorDiamondSprite(ItemBlock block, float x, float y,
			org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
		super(x, y, region, vertexBufferManager);
		this.block = block;
	}

	@Override
	public final void onContact() {
		if ((!this.done) && (this.block.gameScene.player.overlaps(this)) && (!this.block.gameScene.player.dead)) {
			consume();
			this.done = true;
			if (this.block.gameScene.game.pickupSound != null)
				this.block.gameScene.game.pickupSound.e();
			this.block.gameScene.addScore(350);
		}
	}
}
