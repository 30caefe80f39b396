// Stand-in for Google Play Games: keeps the scores and achievements sent, in memory (no network).
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Games {
	public static final Api API = new Api("Games.API");
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
	public static final LeaderboardsClient Leaderboards = new LeaderboardsClient();
	public static final AchievementsClient Achievements = new AchievementsClient();

	static void check(GoogleApiClient client) {
		if (client == null || !client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
	}

	public static final class LeaderboardsClient {
		/** Every score sent, as "leaderboardId=score", in order. */
		public final List<String> submitted = new ArrayList<>();
		/** The best score per leaderboard. */
		public final Map<String, Long> best = new HashMap<>();

		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			check(client);
			submitted.add(leaderboardId + "=" + score);
			// Keeps the maximum, though a real leaderboard may be set to rank lower scores higher.
			best.merge(leaderboardId, score, Math::max);
		}

		public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			check(client);
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	}

	public static final class AchievementsClient {
		public final Set<String> unlocked = new HashSet<>();
		/** Steps added per incremental achievement. */
		public final Map<String, Integer> steps = new HashMap<>();

		public void unlock(GoogleApiClient client, String id) {
			check(client);
			unlocked.add(id);
		}

		public void increment(GoogleApiClient client, String id, int numSteps) {
			check(client);
			// Adds steps without limit and never unlocks, unlike Play Games, which unlocks the
			// achievement when its total is reached.
			steps.merge(id, numSteps, Integer::sum);
		}

		public Intent getAchievementsIntent(GoogleApiClient client) {
			check(client);
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}
	}
}
