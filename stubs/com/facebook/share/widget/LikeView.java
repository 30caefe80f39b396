// Stand-in for the Facebook SDK's LikeView (an empty view that keeps its settings).
package com.facebook.share.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Shows nothing, unlike the SDK's LikeView, which draws a like button; the setters only store
 * their values.
 */
public class LikeView extends FrameLayout {
	public enum Style { BUTTON }

	public enum AuxiliaryViewPosition { INLINE }

	public enum ObjectType { OPEN_GRAPH }

	public Style style;
	public AuxiliaryViewPosition auxiliaryViewPosition;
	public String objectId;
	public ObjectType objectType;

	public LikeView(Context context) {
		super(context);
	}

	public void setLikeViewStyle(Style style) {
		this.style = style;
	}

	public void setAuxiliaryViewPosition(AuxiliaryViewPosition position) {
		auxiliaryViewPosition = position;
	}

	public void setObjectIdAndType(String objectId, ObjectType objectType) {
		this.objectId = objectId;
		this.objectType = objectType;
	}
}
