package com.evdaria.entity.item;

/**
 * The coin a block pays (the block has already counted it): it spins up 60 pixels over 0.4 s and
 * is gone.
 */
public final class CoinSprite extends Pickup {
	public CoinSprite(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
		super(x, y, region, vertexBufferManager);
		// The finish callback consumes the coin, so it leaves the scene as the move ends.
		a(new org.andengine.c.a.l(0.4f, y, y + 60, new org.andengine.c.a.h.a_2() {
			@Override
			public void a(Object item) {
			}

			@Override
			public void a(org.andengine.g.g.g modifier, Object item) {
				consume();
			}
		}));
	}

	/**
	 * Touching pays nothing, because the block has already counted the coin.
	 */
	@Override
	public void onContact() {
	}
}
