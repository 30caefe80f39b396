package com.evdaria.levelcomplete;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdaria.GameActivity;
import com.evdaria.scene2.LevelSelectScene;

import org.evdaria.story.R;

/**
 * The world unlock purchases on the level select: for each of worlds 2..4 still locked when the
 * page is built, a buy button that shows while that world's page is in view.
 */
public final class IapHelper {

	public IapHelper(org.andengine.opengl.d.e vbom, final LevelSelectScene scene, org.andengine.c.a_2 root) {
		final GameActivity activity = scene.game.activity;
		final SharedPreferences levels = activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
		SharedPreferences billing = activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
		// With all levels unlocked by the resource, no buy button is made.
		if (activity.getString(R.string.unlock_all_levels).equals("true"))
			return;
		// Worlds are rounded up: 45 levels give (45 + 19) / 20 = 3 worlds.
		int worlds = (Integer.parseInt(activity.getString(R.string.show_levels_count)) + 19) / 20;
		// World N+1 is sold as unlock_world_N+1 and recorded as world_unlockedN.
		for (int w = 1; w < Math.min(worlds, 4); w++) {
			// A world unlocked in either preference file gets no button. This is only checked as
			// the page is built.
			if (levels.getBoolean("world_unlocked" + w, false) || billing.getBoolean("world_unlocked" + w, false))
				continue;
			// A final copy the anonymous button can capture.
			final int world = w;
			org.andengine.c.e.c buy = new org.andengine.c.e.c(1080, 640, scene.game.buttonRegion, vbom) {
				@Override
				protected void a(float seconds) {
					super.a(seconds);
					// Shown only while its own page is in view.
					b(scene.currentPage == world);
				}

				@Override
				public boolean a(org.andengine.e.b.a_2 event, float x, float y) {
					// Every page's button is at the same place: only the one in view answers.
					if (scene.currentPage != world)
						return false;
					if (event.e()) {
						if (scene.game.clickSound != null)
							scene.game.clickSound.e();
					} else if (event.f()) {
						// Read again at tap time, because the world may have been unlocked after
						// the page was built.
						if (levels.getBoolean("world_unlocked" + world, false))
							activity.showAlreadyUnlockedDialog();
						else
							activity.billingHelper.purchase(activity, "unlock_world_" + (world + 1), (result, purchase) -> {
								// The activity's listener handles the result first, then the page
								// redraws its locks.
								activity.purchaseFinishedListener.onPurchaseFinished(result, purchase);
								scene.refreshWorldLocks();
							});
					}
					// Every event on the page in view is taken, whatever its kind.
					return true;
				}
			};
			// Hidden until a() finds its page in view.
			buy.b(false);
			root.c(buy);
			scene.a(buy);
		}
	}
}
