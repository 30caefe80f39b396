// Stand-in for the in-app billing client's result (a response code and a message).
package billing;

public final class BillingResult {
	static final int OK = 0, USER_CANCELED = 1, ITEM_ALREADY_OWNED = 7;
	public final int response;
	public final String message;

	BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		String d = response == OK ? "OK" : response == USER_CANCELED ? "User Canceled" : "Item Already Owned";
		return message + " (response: " + response + ":" + d + ")";
	}
}
