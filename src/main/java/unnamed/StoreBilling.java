/*
 * The constructor stores the key, product id, bind action and store package, then calls
 * startSetup. startSetup drops any old IabHelper and binds a new one, with this object as its
 * setup listener. purchase launches the buy flow with request code 1001 and a shared listener that
 * only logs, and onActivityResult checks the outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Billing through a store's in-app billing service: binds it, buys one product (request 1001)
 * and accepts a purchase only when its signature verifies against the store's key.
 */
abstract class StoreBilling extends BillingBase implements SetupFinishedListener {
	private final String base64Key, sku, bindAction, storePackage;
	private static PurchaseFinishedListener purchaseListener = new PurchaseFinishedListener();
	private Activity activity;
	IabHelper helper;

	StoreBilling(Activity activity, String base64Key, String sku, String bindAction, String storePackage) {
		this.base64Key = base64Key;
		this.sku = sku;
		this.bindAction = bindAction;
		this.storePackage = storePackage;
		startSetup(activity);
	}

	@Override
	public final void dispose() {
		if (helper != null)
			helper.dispose();
	}

	@Override
	public final void startSetup(Activity activity) {
		this.activity = activity;
		dispose();
		helper = new IabHelper(activity, base64Key);
		helper.bindBillingService(bindAction, storePackage, this);
	}

	@Override
	public final int purchase() {
		// Returns 0 once the flow has launched, and 6 if launching throws.
		int r = 6;
		try {
			helper.launchPurchaseFlow(activity, sku, "inapp", 1001,
					purchaseListener, "");
			r = 0;
		} catch (Exception e) {
		}
		return r;
	}

	@Override
	public final boolean onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// True only for request 1001 with RESULT_OK, a helper present, and a signature the helper
		// verifies for this product.
		return requestCode == 1001 && resultCode == Activity.RESULT_OK
				&& helper != null && helper.isPurchaseVerified(sku, data);
	}
}
