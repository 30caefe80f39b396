// Stand-in for the Facebook SDK's AppInviteDialog: starts an invite activity; its result reaches the callback through the CallbackManager.
package com.facebook.share.a;

import android.app.Activity;
import android.content.Intent;
import com.facebook.share.model.AppInviteContent;

public final class a_2 {
	public static final int REQUEST_CODE = 64013;
	private final Activity activity;

	public static final class b {
	}

	public a_2(Activity activity) {
		this.activity = activity;
	}

	/** Whether the dialog can be shown: the web dialog always can. */
	public static boolean c() {
		return true;
	}

	public void a(com.facebook.e callbackManager, final com.facebook.g<b> callback) {
		callbackManager.register(REQUEST_CODE, (resultCode, data) -> {
			if (resultCode == Activity.RESULT_OK)
				callback.a();
			else if (resultCode == Activity.RESULT_CANCELED)
				callback.b();
			else
				callback.c();
		});
	}

	public void a(AppInviteContent content) {
		activity.startActivityForResult(new Intent("com.facebook.APP_INVITE").putExtra("applink_url", content.applinkUrl),
				REQUEST_CODE);
	}
}
