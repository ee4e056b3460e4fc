/*
 * The setup callback turns into a single owned-items query. If setup fails, or starting the query
 * throws, the listener gets the failed result with an empty Inventory at once. Otherwise
 * InventoryWorker runs on a new thread, and its outcome comes back through
 * onQueryInventoryFinished.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Billing through the Cando store: on start-up the owned items are queried and handed to
 * {@link #listener} (also when the check fails).
 */
public final class BazaarBilling extends StoreBilling implements InventoryListener {
	public LicenseListener listener;
	private static String base64Key = "YOUR_CANDO_PUBLIC_KEY";

	public BazaarBilling(Activity activity) {
		super(activity, base64Key, "com.syderia.intellidict",
				"com.ada.market.service.payment.BIND", "com.ada.market");
	}

	@Override
	public final void onSetupFinished(IabResult result) {
		if (result.isFailure()) {
			onQueryInventoryFinished(result, new Inventory());
			return;
		}
		try {
			helper.checkNotDisposed();
			helper.checkSetupDone("queryInventory");
			helper.startAsyncOperation("refresh inventory");
			// The Handler is bound to the main looper, which gives the worker a way to post back
			// to the UI thread.
			new Thread(new InventoryWorker(helper, false, null, this,
					new Handler(Looper.getMainLooper()))).start();
		} catch (Exception e) {
			// A failed helper check or thread start is reported as code -1008 with the exception
			// text, again with an empty Inventory.
			onQueryInventoryFinished(new IabResult(-1008, e.toString()), new Inventory());
		}
	}

	@Override
	public final void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		// With no listener set, the result is dropped.
		if (listener != null)
			listener.onLicenseResult(result, inventory);
	}
}
