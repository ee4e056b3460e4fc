/*
 * Callback taking a license check's billing result and inventory.
 */
package unnamed;

public interface LicenseListener {
	void onLicenseResult(IabResult result, Inventory inventory);
}
