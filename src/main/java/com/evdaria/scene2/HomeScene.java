package com.evdaria.scene2;

import android.view.KeyEvent;

import com.evdaria.base.BaseScene;
import com.evdaria.scene.SceneManager;

/**
 * The home screen: the menu art loaded at start-up (homeAtlas) and a play button that opens the
 * level select.
 */
public final class HomeScene extends BaseScene {

	@Override
	public void onLoadResources() {
		// Centred at (600, 352) and 1200 by 704 in size, so it fills the whole screen.
		c(new org.andengine.c.e.e(600, 352, 1200, 704, game.homeBackgroundRegion, vertexBufferManager));
		org.andengine.c.e.c playButton = new org.andengine.c.e.c(600, 260, game.playRegion, vertexBufferManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
				// Sound on press, level select on release; returning true keeps the touch on this
				// button.
				if (touchEvent.e()) {
					aL = 1;
					if (game.clickSound != null)
						game.clickSound.e();
				} else if (touchEvent.f()) {
					aL = 0;
					SceneManager.getInstance().loadLevelSelect(engine);
				}
				return true;
			}
		};
		c(playButton);
		a(playButton);
	}

	/** Back on the home screen leaves the game. */
	@Override
	public void onBackKeyPressed() {
		// Closes the activity, and with it the game.
		activity.finish();
	}

	@Override
	public void onUnloadScene() {
	}

	@Override
	public int getSceneId() {
		return SceneManager.SceneType.MENU;
	}

	@Override
	public boolean handleKey(int keyCode, KeyEvent event) {
		return false;
	}
}
