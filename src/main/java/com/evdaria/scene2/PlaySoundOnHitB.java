package com.evdaria.scene2;

/**
 * Delayed sound played 0.1 s after a question block pays a coin, the last one of its run.
 */
final class PlaySoundOnHitB implements org.andengine.b.b.b.a_2 {
	final BoxHitHandler block;

	PlaySoundOnHitB(BoxHitHandler block) {
		this.block = block;
	}

	@Override
	public final void a(org.andengine.b.b.b.b timerHandler) {
		// Without game.itemSound the timer fires silently.
		if (this.block.gameScene.game.itemSound != null)
			this.block.gameScene.game.itemSound.e();
	}
}
