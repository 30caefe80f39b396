package com.evdaria.scene2;

import org.andengine.c.a.l;

/**
 * Runs when the balloon from a question block finishes its descent; from then on it watches, each
 * frame, for the player landing on the balloon, then launches it and bounces the player once.
 */
final class ProximityTrigger implements org.andengine.c.a.h.a_2, org.andengine.b.b.c {
	final BoxHitHandler block;
	final org.andengine.c.e.e balloon;
	boolean done;

	ProximityTrigger(BoxHitHandler block, org.andengine.c.e.e balloon) {
		this.block = block;
		this.balloon = balloon;
	}

	@Override
	public final void a(Object item) {
	}

	@Override
	public final void a(org.andengine.g.g.g modifier, Object item) {
		// The descent has ended, so from here on this trigger runs each frame.
		this.balloon.a(this);
	}

	@Override
	public final void a_(float secondsElapsed) {
		if (!this.done)
			if ((this.balloon.a(this.block.gameScene.player))
					&& (this.block.gameScene.player.A() > this.balloon.A() - this.balloon.D() / 2.0F)
					&& (!this.block.gameScene.player.dead)) {
				// Set first so the launch and bounce happen only once.
				this.done = true;
				// Send the balloon up and bounce the player off it
				this.balloon.a(new l(2.0F, this.balloon.A(), 900.0F));
				this.block.gameScene.player.bounceOff(this.balloon, this.block.gameScene.bounceForce,
						this.block.gameScene.bounceDamping, this.block.gameScene.bounceSpeed);
			}
	}

	@Override
	public final void b_() {
	}
}
