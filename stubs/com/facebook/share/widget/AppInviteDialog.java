// Stand-in for the Facebook SDK's AppInviteDialog: starts an invite activity; its result reaches the callback through the CallbackManager.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;

public final class AppInviteDialog {
	public static final int REQUEST_CODE = 64013;
	private final Activity activity;

	public static final class Result {
	}

	public AppInviteDialog(Activity activity) {
		this.activity = activity;
	}

	/** Whether the dialog can be shown: the web dialog always can. */
	public static boolean canShow() {
		return true;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
		callbackManager.register(REQUEST_CODE, (resultCode, data) -> {
			if (resultCode == Activity.RESULT_OK)
				callback.onSuccess(new Result());
			else if (resultCode == Activity.RESULT_CANCELED)
				callback.onCancel();
			else
				callback.onError(new FacebookException("invite failed: result " + resultCode));
		});
	}

	public void show(AppInviteContent content) {
		activity.startActivityForResult(new Intent("com.facebook.APP_INVITE").putExtra("applink_url", content.applinkUrl),
				REQUEST_CODE);
	}
}
