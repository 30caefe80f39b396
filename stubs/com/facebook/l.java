// Stand-in for the Facebook SDK's initialiser (keeps the application context).
package com.facebook;

import android.content.Context;

public final class l {
	public static Context applicationContext;

	public static synchronized void a(Context context) {
		applicationContext = context;
	}
}
