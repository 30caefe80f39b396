// Stand-in for the Play games sample utilities' sign-in failure resolver (no resolution can be started here).
package com.google.b.a.a;

import android.app.Activity;
import android.util.Log;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class a_2 {
	/** Returns whether a resolution was started; none ever is, so the error is only logged. */
	public static boolean a(Activity activity, GoogleApiClient client, ConnectionResult result, String errorMessage) {
		Log.w("PlayGames", errorMessage + " (" + result.errorCode + ")");
		return false;
	}
}
