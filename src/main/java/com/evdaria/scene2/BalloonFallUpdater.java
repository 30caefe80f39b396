/*
 * Handler that BalloonListener attaches to a balloon. Until it fires once, each a_ call checks
 * three things: the balloon's a(player) is true, the player's A() is above the balloon's A() minus
 * half its D(), and the player is alive. When all hold, it gives the balloon one more modifier and
 * calls bounceOff with the scene's bounce settings.
 */
package com.evdaria.scene2;

import org.andengine.c.a.l;

final class BalloonFallUpdater implements org.andengine.b.b.c {
	final  BalloonListener listener;
	boolean done;

	BalloonFallUpdater(BalloonListener listener) {
		this.listener = listener;
		this.done = false;
	}

	@Override
	public final void a_(float secondsElapsed) {
		if (!this.done)
			if ((this.listener.balloon.a(this.listener.block.gameScene.player))
					&& (this.listener.block.gameScene.player.A() > this.listener.balloon.A()
							- this.listener.balloon.D() / 2.0F) && (!this.listener.block.gameScene.player.dead)) {
				// Set first, so later calls skip the check even while the player is still in
				// contact.
				this.done = true;
				// Send the balloon up and bounce the player off it
				this.listener.balloon.a(new l(2.0F, this.listener.balloon.A(), 900.0F));
				this.listener.block.gameScene.player.bounceOff(this.listener.balloon, this.listener.block.gameScene.bounceForce,
						this.listener.block.gameScene.bounceDamping, this.listener.block.gameScene.bounceSpeed);
			}
	}

	@Override
	public final void b_() {
	}
}
