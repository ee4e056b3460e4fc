package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Billing through the Cando store: on start-up the owned items are queried and handed to
 * {@link #listener} (also when the check fails).
 */
public final class BazaarBilling extends BillingBase implements
		SetupFinishedListener, InventoryListener {
	public LicenseListener listener;
	private Activity activity;
	private IabHelper helper;

	private static String base64Key = "YOUR_CANDO_PUBLIC_KEY";
	private static final String SKU = "com.syderia.intellidict";
	private static PurchaseFinishedListener purchaseListener = new PurchaseFinishedListener();

	public BazaarBilling(Activity activity) {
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
		helper.bindBillingService("com.ada.market.service.payment.BIND",
				"com.ada.market", this);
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
			new Thread(new InventoryWorker(helper, false, null, this,
					new Handler(Looper.getMainLooper()))).start();
		} catch (Exception e) {
			onQueryInventoryFinished(new IabResult(-1008, e.toString()), new Inventory());
		}
	}

	@Override
	public final void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		if (listener != null)
			listener.onLicenseResult(result, inventory);
	}

	@Override
	public final int purchase() {
		int r = 6;
		try {
			helper.launchPurchaseFlow(activity, SKU, "inapp", 1001,
					purchaseListener, "");
			r = 0;
		} catch (Exception e) {
		}
		return r;
	}

	@Override
	public final boolean onActivityResult(int requestCode, int resultCode,
			Intent data) {
		return requestCode == 1001 && resultCode == Activity.RESULT_OK
				&& helper != null && helper.isPurchaseVerified(SKU, data);
	}
}
