// Stand-in for an ad network's full-screen (interstitial) ad: records each show; when it has no ad it reports the failure.
package ads;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

public final class InterstitialAd {
	/** Every ad shown, by network name, in order. */
	public static final List<String> shown = new ArrayList<>();
	public final String network;
	/** Whether the network has an ad loaded (a test may clear it to see the next network tried). */
	public boolean loaded = true;
	private final Runnable onFailed;

	public InterstitialAd(Activity activity, String network, Runnable onFailed) {
		this.network = network;
		this.onFailed = onFailed;
	}

	public void show() {
		if (!loaded) {
			onFailed.run();
			return;
		}
		synchronized (shown) {
			shown.add(network);
		}
	}
}
