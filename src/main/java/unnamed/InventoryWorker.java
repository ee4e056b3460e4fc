/*
 * Background runnable that queries purchases through the helper into a fresh Inventory and then
 * ends the helper's async operation. It then posts the result to the listener on the given
 * handler's thread, unless the helper was disposed in the meantime.
 */
package unnamed;

import android.os.Handler;

import java.util.List;

final class InventoryWorker implements Runnable {
	private final IabHelper helper;
	private final boolean querySkuDetails;
	private final List<String> moreSkus;
	private final InventoryListener listener;
	private final Handler handler;

	InventoryWorker(IabHelper helper, boolean querySkuDetails,
			List<String> moreSkus, InventoryListener listener, Handler handler) {
		this.helper = helper;
		this.querySkuDetails = querySkuDetails;
		this.moreSkus = moreSkus;
		this.listener = listener;
		this.handler = handler;
	}

	@Override
	public final void run() {
		final Inventory inventory = new Inventory();
		final IabResult result = helper.queryInventory(querySkuDetails, moreSkus, inventory);
		// Runs whatever the query result was, and before the callback is posted.
		helper.endAsyncOperation();
		if (!helper.disposed && listener != null)
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onQueryInventoryFinished(result, inventory);
				}
			});
	}
}
