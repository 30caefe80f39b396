// Stand-in for the store's in-app billing client: setup succeeds, the inventory is empty and purchases fail,
// unless a test calls testAnswerPaid(true), after which purchases succeed and owned items show in the inventory.
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import java.util.LinkedHashMap;
import java.util.Map;

public class BillingHelper {
	public interface OnSetupFinishedListener {
		void onSetupFinished(BillingResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(BillingResult result, Inventory inventory);
	}

	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(BillingResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, BillingResult result);
	}

	private static boolean answerPaid;
	/** Items the account owns (bought and not consumed): only ever filled after testAnswerPaid(true). */
	private static final Map<String, Purchase> owned = new LinkedHashMap<>();

	/** For tests only: whether the store takes payment. Setting it clears what the account owns. */
	public static synchronized void testAnswerPaid(boolean paid) {
		answerPaid = paid;
		owned.clear();
	}

	public boolean debugLogging;
	public int inventoryQueries, purchaseRequests;
	private boolean setUp, disposed;

	/**
	 * The key is ignored here, so no purchase signature is checked, unlike the billing helper this
	 * imitates, which verifies purchases with it.
	 */
	public BillingHelper(Context context, String base64PublicKey) {
	}

	public void checkNotDisposed() {
		if (disposed)
			throw new IllegalStateException("BillingHelper was disposed of, so it cannot be used.");
	}

	public void startSetup(OnSetupFinishedListener listener) {
		checkNotDisposed();
		setUp = true;
		listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful."));
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener, Handler handler) {
		checkSetUp();
		inventoryQueries++;
		final Inventory inventory;
		synchronized (BillingHelper.class) {
			inventory = new Inventory(owned.values());
		}
		handler.post(() -> listener.onQueryInventoryFinished(new BillingResult(BillingResult.OK, "Inventory refresh successful."), inventory));
	}

	public void purchase(Activity activity, String sku, OnPurchaseFinishedListener listener) {
		checkSetUp();
		purchaseRequests++;
		Purchase p = null;
		BillingResult r;
		synchronized (BillingHelper.class) {
			if (!answerPaid)
				r = new BillingResult(BillingResult.USER_CANCELED, "User canceled.");
			else if (owned.containsKey(sku))
				r = new BillingResult(BillingResult.ITEM_ALREADY_OWNED, "Unable to buy item");
			else {
				owned.put(sku, p = new Purchase(sku));
				r = new BillingResult(BillingResult.OK, "Success");
			}
		}
		// Answered at once inside purchase(); the real helper opens the store's purchase screen
		// and answers through handleActivityResult.
		listener.onPurchaseFinished(r, p);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		checkSetUp();
		synchronized (BillingHelper.class) {
			owned.remove(purchase.sku);
		}
		listener.onConsumeFinished(purchase, new BillingResult(BillingResult.OK, "Successful consume of sku " + purchase.sku));
	}

	/** Purchases are answered at once, so no activity result is ever this helper's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		disposed = true;
		setUp = false;
	}

	private void checkSetUp() {
		checkNotDisposed();
		if (!setUp)
			throw new IllegalStateException("Billing helper is not set up.");
	}
}
