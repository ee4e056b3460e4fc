/*
 * Handles the end of billing setup: failure runs the failure runnable, while success checks the
 * shared helper and queries inventory on a new thread for BillingInventoryCallback.
 */
package unnamed;

import android.os.Handler;

final class BillingSetupCallback implements SetupFinishedListener {
	private BillingHelper billing;

	BillingSetupCallback(BillingHelper billing) {
		this.billing = billing;
	}

	@Override
	public final void onSetupFinished(IabResult result) {
		if (result.isFailure()) {
			if (billing.failureRunnable != null)
				billing.failureRunnable.run();
			return;
		}
		IabHelper h = BillingHelper.helper;
		InventoryListener listener = billing.inventoryListener;
		// Built on the calling thread's Looper so the worker thread can report back to it.
		Handler handler = new Handler();
		// Validate sanity.
		h.checkNotDisposed();
		h.checkSetupDone("queryInventory");
		h.startAsyncOperation("refresh inventory");

		// Make asynchronous query.
		new Thread(new InventoryWorker(h, true, null, listener, handler))
				.start();
	}
}
