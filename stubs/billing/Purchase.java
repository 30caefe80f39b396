// Stand-in for the in-app billing client's purchase record.
package billing;

public final class Purchase {
	public final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}
}
