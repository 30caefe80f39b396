// Stand-in for Google Analytics: hands out trackers that keep their hits in memory (no network).
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class GoogleAnalytics {
	private static GoogleAnalytics instance;
	public final List<Tracker> trackers = new ArrayList<>();
	/** Activities currently reported started. */
	public final List<Activity> started = new ArrayList<>();

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		Tracker t = new Tracker(trackingId);
		trackers.add(t);
		return t;
	}

	public void reportActivityStart(Activity activity) {
		started.add(activity);
	}

	public void reportActivityStop(Activity activity) {
		started.remove(activity);
	}
}
