// Stand-in for Google Analytics' Tracker: each hit sent is kept with the tracker's screen name.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {
	public final String trackingId;
	public boolean advertisingIdCollection, autoActivityTracking;
	public String screenName;
	public final List<Map<String, String>> sent = new ArrayList<>();

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		advertisingIdCollection = enabled;
	}

	public void enableAutoActivityTracking(boolean enabled) {
		autoActivityTracking = enabled;
	}

	public void setScreenName(String name) {
		screenName = name;
	}

	/**
	 * Keeps the hit in sent, whereas the real Tracker dispatches it to Analytics.
	 */
	public void send(Map<String, String> hit) {
		Map<String, String> h = new HashMap<>(hit);
		if (screenName != null)
			h.put("&cd", screenName);
		sent.add(h);
	}
}
