// Stand-in for Google Play services' +1 button (an empty view that keeps its settings).
package com.google.android.gms.plus;

import android.content.Context;
import android.widget.FrameLayout;

public class PlusOneButton extends FrameLayout {
	public int size, annotation, requestCode;
	public String url;

	public PlusOneButton(Context context) {
		super(context);
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setAnnotation(int annotation) {
		this.annotation = annotation;
	}

	public void initialize(String url, int activityRequestCode) {
		this.url = url;
		this.requestCode = activityRequestCode;
	}
}
