// Stand-in for the Facebook SDK's LikeView (an empty view that keeps its settings).
package com.facebook.share.a;

import android.content.Context;
import android.widget.FrameLayout;

public class b extends FrameLayout {
	public enum g { BUTTON }

	public enum a_2 { INLINE }

	public enum e { OPEN_GRAPH }

	public g style;
	public a_2 auxiliaryViewPosition;
	public String objectId;
	public e objectType;

	public b(Context context) {
		super(context);
	}

	public void setLikeViewStyle(g style) {
		this.style = style;
	}

	public void setAuxiliaryViewPosition(a_2 position) {
		auxiliaryViewPosition = position;
	}

	public void a(String objectId, e objectType) {
		this.objectId = objectId;
		this.objectType = objectType;
	}
}
