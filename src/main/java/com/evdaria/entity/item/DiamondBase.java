package com.evdaria.entity.item;

/** The diamond that appears above a block and hovers there, bobbing, until it is taken. */
public abstract class DiamondBase extends Pickup {
	public DiamondBase(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
		super(x, y, region, vertexBufferManager);
		// Two 0.5 s moves, y to y + 6 and back, make one 1 s bob.
		a(new org.andengine.c.a.i(new org.andengine.c.a.p(new org.andengine.c.a.l(0.5f, y, y + 6),
				new org.andengine.c.a.l(0.5f, y + 6, y))));
	}
}
