/*
 * Modifier listener that HiddenBlock passes to the balloon's first modifier. When its second
 * callback runs, it attaches a new BalloonFallUpdater to the balloon, so the bounce check only
 * starts from then.
 */
package com.evdaria.scene2;

final class BalloonListener implements org.andengine.c.a.h.a_2 {
	final HiddenBlock block;
	final org.andengine.c.e.e balloon;

	BalloonListener(HiddenBlock block, org.andengine.c.e.e balloon) {
		this.block = block;
		this.balloon = balloon;
	}

	@Override
	public final void a(Object item) {
	}

	@Override
	public final void a(org.andengine.g.g.g modifier, Object item) {
		this.balloon.a(new BalloonFallUpdater(this));
	}
}
