/*
 * Callback that plays the game's itemSound, reached through its ItemBlock's gameScene, when that
 * sound is not null. It matches ItemSoundListener but holds an ItemBlock instead.
 */
package com.evdaria.scene2;

final class MirrorItemSoundListener implements org.andengine.b.b.b.a_2 {
	final ItemBlock block;

	MirrorItemSoundListener(ItemBlock block) {
		this.block = block;
	}

	@Override
	public final void a(org.andengine.b.b.b.b timerHandler) {
		if (this.block.gameScene.game.itemSound != null)
			this.block.gameScene.game.itemSound.e();
	}
}
