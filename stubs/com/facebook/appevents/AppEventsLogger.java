// Stand-in for the Facebook SDK's AppEventsLogger (counts app activations, sends nothing).
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {
	public static int activations;

	public static synchronized void activateApp(Context context) {
		activations++;
	}
}
