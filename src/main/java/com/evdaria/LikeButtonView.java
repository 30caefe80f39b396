/*
 * A Facebook LikeView that keeps the GameActivity it was given as owner; its onLayout only calls
 * the parent.
 */
package com.evdaria;

import android.content.Context;
import com.facebook.share.widget.LikeView;

final class LikeButtonView extends LikeView {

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
