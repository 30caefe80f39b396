package com.evdaria.entity.item;

/** The power-up that rises out of a block and stays on top of it until the player walks into it. */
public abstract class BalloonBase extends Pickup {
	public BalloonBase(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
		super(x, y, region, vertexBufferManager);
		// 0.5 s, quicker than the mushroom's default 0.8 s rise.
		rise(0.5f);
	}
}
