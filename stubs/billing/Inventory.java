// Stand-in for the in-app billing client's inventory (the items the account owns).
package billing;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class Inventory {
	private final Map<String, Purchase> purchases = new HashMap<>();

	Inventory(Collection<Purchase> owned) {
		for (Purchase p : owned)
			purchases.put(p.sku, p);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
