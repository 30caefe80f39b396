/*
 * Wraps a message for runOnUiThread so StoreScene can show a long toast on its activity from a
 * touch handler.
 */
package com.evdaria.scene2;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final StoreScene storeScene;
	final String message;

	ToastRunnable(StoreScene storeScene, String message) {
		this.storeScene = storeScene;
		this.message = message;
	}
	
	@Override
	public final void run() {
		Toast.makeText(storeScene.gameContext.activity, this.message, Toast.LENGTH_LONG).show();
	}
}
