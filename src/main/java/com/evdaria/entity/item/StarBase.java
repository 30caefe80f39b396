package com.evdaria.entity.item;

/** The star that rises out of a block; what touching it does is the subclass's onContact(). */
public abstract class StarBase extends Pickup {
	public StarBase(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
		super(x, y, region, vertexBufferManager);
		// The same 0.5 s rise as the balloon.
		rise(0.5f);
	}
}
