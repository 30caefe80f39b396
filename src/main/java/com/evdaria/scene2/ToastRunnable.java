package com.evdaria.scene2;

import android.widget.Toast;

/**
 * Shows a message toast. It is passed to runOnUiThread because toasts must be created on the UI
 * thread.
 */
final class ToastRunnable implements Runnable {
	final StoreScene storeScene;
	final String message;

	ToastRunnable(StoreScene store, String message2) {
		this.storeScene = store;
		this.message = message2;
	}
	
	@Override
	public final void run() {
		// The value 1 is Toast.LENGTH_LONG.
		Toast.makeText(storeScene.gameContext.activity, this.message, 1).show();
	}
}
