/*
 * Star pickup tied to an ItemBlock. The first onContact with a living, overlapping player calls
 * consume(), adds 250 points and calls applyStar; done stops repeat awards.
 */
package com.evdaria.scene2;

import com.evdaria.entity.item.StarBase;

final class MirrorStarSprite extends StarBase {
	final  ItemBlock block;
	boolean done = false;

	MirrorStarSprite(ItemBlock block, float x, float y, org.andengine.opengl.c.c.c region,
			org.andengine.opengl.d.e vertexBufferManager) {
		super(x, y, region, vertexBufferManager);
		this.block = block;
	}

	@Override
	public final void onContact() {
		if ((!this.done) && (this.block.gameScene.player.overlaps(this)) && (!this.block.gameScene.player.dead)) {
			consume();
			this.done = true;
			this.block.gameScene.addScore(250);
			this.block.gameScene.player.applyStar();
		}
	}
}
