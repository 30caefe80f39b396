package com.evdaria;

import android.content.Context;

final class LikeButtonView extends com.facebook.share.a.b {

	final GameActivity owner;

	LikeButtonView(GameActivity owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
}
