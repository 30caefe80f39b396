/*
 * A star that rises out of its block; once the living player overlaps it, it is taken, scores 250
 * and gives him ten seconds of protection.
 */
package com.evdaria.scene2;

import com.evdaria.entity.item.StarBase;

/**
 * Star pickup from a question block; pays 250 and applies the star effect once.
 */
final class ContactTriggerOnce extends StarBase {
	final BoxHitHandler block;
	boolean done = false;

	ContactTriggerOnce(BoxHitHandler block, float x, float y, org.andengine.opengl.c.c.c region,
			org.andengine.opengl.d.e vertexBufferManager) {
		super(x, y, region, vertexBufferManager);
		this.block = block;
	}

	@Override
	public final void onContact() {
		if ((!this.done) && (this.block.gameScene.player.overlaps(this)) && (!this.block.gameScene.player.dead)) {
			// consume() stops further onContact() calls and done is also set, so the reward is
			// paid once.
			consume();
			this.done = true;
			this.block.gameScene.addScore(250);
			this.block.gameScene.player.applyStar();
		}
	}
}
