package com.evdaria;

import ads.InterstitialAd;

/**
 * Shows full-screen ads from several networks in turn. When the chosen network has no ad, the
 * next one is tried, each at most once per request.
 */
public final class AdRotator {

	final GameActivity activity;
	public final InterstitialAd[] providers;
	/** Networks tried for the current request. */
	public int attemptCount;
	public int providerIndex;

	public AdRotator(GameActivity activity) {
		this.activity = activity;
		providers = new InterstitialAd[] { new InterstitialAd(activity, "network-a", this::tryNext),
				new InterstitialAd(activity, "network-b", this::tryNext) };
	}

	/** Shows an ad from the next network in turn, unless the player bought the ad removal. */
	public void showNextAd() {
		if (activity.isPremium)
			return;
		// A new request starts the count afresh, so each network can be tried once again.
		attemptCount = 0;
		// The index moves on before showing, so successive requests alternate between the
		// networks.
		providerIndex = (providerIndex + 1) % providers.length;
		providers[providerIndex].show();
	}

	private void tryNext() {
		// Each network calls this when it has no ad. With two networks, the first failure tries
		// the other one, and the second failure (count 2) stops.
		if (++attemptCount >= providers.length)
			return;
		providerIndex = (providerIndex + 1) % providers.length;
		providers[providerIndex].show();
	}
}
