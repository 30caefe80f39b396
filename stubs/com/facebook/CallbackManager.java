// Stand-in for the Facebook SDK's CallbackManager: hands activity results to the dialog registered for their request code.
package com.facebook;

import android.content.Intent;
import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
	public interface ResultHandler {
		void onResult(int resultCode, Intent data);
	}

	private final Map<Integer, ResultHandler> handlers = new HashMap<>();

	public void register(int requestCode, ResultHandler handler) {
		handlers.put(requestCode, handler);
	}

	/** Returns whether the result belonged to a registered request. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		ResultHandler h = handlers.get(requestCode);
		if (h == null)
			return false;
		h.onResult(resultCode, data);
		return true;
	}

	public static final class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}
}
