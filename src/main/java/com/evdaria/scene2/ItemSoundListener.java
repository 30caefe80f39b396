/*
 * Callback that HiddenBlock's coin branch hands to a 0.1F b.b.b.b. When run, it plays the game's
 * itemSound if that sound is not null.
 */
package com.evdaria.scene2;

final class ItemSoundListener implements org.andengine.b.b.b.a_2 {
	final HiddenBlock block;

	ItemSoundListener(HiddenBlock block) {
		this.block = block;
	}

	@Override
	public final void a(org.andengine.b.b.b.b timerHandler) {
		if (this.block.gameScene.game.itemSound != null)
			this.block.gameScene.game.itemSound.e();
	}
}
