package com.evdaria.scene2;

/**
 * Fires three seconds after a coin block is hit: its run of coins is over, so the next hit pays
 * the last coin and leaves the block used.
 */
final class StageEndTrigger implements org.andengine.b.b.b.a_2 {
	final BoxHitHandler block;

	StageEndTrigger(BoxHitHandler block) {
		this.block = block;
	}

	@Override
	public final void a(org.andengine.b.b.b.b timerHandler) {
		// Only clears the flag; the next hit pays the last coin.
		this.block.armed = false;
	}
}
