/*
 * Countdown callback. On each a() call while the scene is not paused, it writes the time label and
 * timeLeft to timerText if timeLeft is positive, or calls GameScene.timeOut otherwise, and
 * decrements timeLeft either way. The first time timeLeft is 50 or less, it also attaches a
 * looping modifier to timerText, shows a hurry_up text on the HUD and plays hurrySound. A 2.0F
 * scene modifier then gives that text a 5.0F modifier from 1.0F to 0.0F.
 */
package com.evdaria.scene2;

import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.c.f.b_2;
import org.evdaria.story.R;

final class HurryTimer implements org.andengine.b.b.b.a_2 {
	 final GameScene gameScene;
	 /**
	  * Keeps the hurry effects to one showing: timeLeft 50 starts them, and 49 and lower only
	  * update the text.
	  */
	 boolean hurryShown;

	HurryTimer(GameScene gameScene) {
		this.gameScene = gameScene;
		this.hurryShown = false;
	}

	@Override
	public final void a(org.andengine.b.b.b.b timerHandler) {
		// Paused calls neither count down nor update the text.
		if (!this.gameScene.paused) {
			if (this.gameScene.timeLeft > 0) {
				if ((this.gameScene.timeLeft <= 50) && (!this.hurryShown)) {
					// Pulse the timer text once time is running low
					org.andengine.c.a.i pulse = new org.andengine.c.a.i(
							new p(new o(0.9F, 1.0F, 1.1F),
									new o(0.9F, 1.1F, 1.0F)));
					this.gameScene.timerText.a(pulse);
					this.hurryShown = true;
					final b_2 hurryText = new b_2(600.0F,
																		 450.0F,
																		 this.gameScene.game.font,
																		 this.gameScene.game.resources.getString(R.string.hurry_up),
															this.gameScene.vertexBufferManager);
					this.gameScene.hudLayer.c(hurryText);
					if (this.gameScene.game.hurrySound != null)
						this.gameScene.game.hurrySound.e();
					org.andengine.c.a.c fadeDelay = new org.andengine.c.a.c(2.0F,
							new org.andengine.c.a.h.a_2() {

								@Override
								public final void a(Object item) {}

								@Override
								public final void a(org.andengine.g.g.g modifier, Object item) {
									hurryText.a(new org.andengine.c.a.a_2(5.0F,
											1.0F, 0.0F));
								}
							});
					this.gameScene.a(fadeDelay);
				}
				this.gameScene.timerText.a(this.gameScene.game.resources
																													.getString(R.string.time)
																						+ "\n"
																						+ this.gameScene.timeLeft);
			} else {
				GameScene.timeOut(this.gameScene, true, true);
			}
			// timeLeft also drops after timeOut, so it keeps going below zero while calls
			// continue.
			this.gameScene.timeLeft -= 1;
		}
	}
}
