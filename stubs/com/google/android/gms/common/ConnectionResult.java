// Stand-in for Google Play services' ConnectionResult (why a connection failed).
package com.google.android.gms.common;

public final class ConnectionResult {
	public final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Always false here, unlike Play services, where it is true when the failure carries a
	 * resolution intent.
	 */
	public boolean hasResolution() {
		return false;
	}
}
