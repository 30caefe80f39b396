// Stand-in for the Facebook SDK's AppEventsLogger (counts app activations, sends nothing).
package com.facebook.a;

import android.content.Context;

public final class a_2 {
	public static int activations;

	public static synchronized void a(Context context) {
		activations++;
	}
}
