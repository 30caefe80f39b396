// Stand-in for the Facebook SDK's initialiser (keeps the application context).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	public static Context applicationContext;

	public static synchronized void sdkInitialize(Context context) {
		applicationContext = context;
	}
}
