// Stand-in for Google Play services' GoogleApiClient: no network, connect() answers at once with a connected client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;
import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	/** Names of the APIs and scopes the client was built with. */
	public final List<String> apis = new ArrayList<>();
	final List<ConnectionCallbacks> callbacks = new ArrayList<>();
	boolean connected;

	public void connect() {
		if (connected)
			return;
		connected = true;
		// Callbacks run at once inside connect() here; Play services connects asynchronously and
		// calls onConnected later.
		for (ConnectionCallbacks c : new ArrayList<>(callbacks))
			c.onConnected(null);
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public static final class Builder {
		private final GoogleApiClient client = new GoogleApiClient();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks c) {
			client.callbacks.add(c);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener l) {
			return this; // connecting never fails here
		}

		public Builder addApi(Api api) {
			client.apis.add(api.name);
			return this;
		}

		public Builder addScope(Scope scope) {
			client.apis.add(scope.uri);
			return this;
		}

		public GoogleApiClient build() {
			return client;
		}
	}
}
