package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/** Billing through the Myket store. */
public final class MyketBilling extends BillingBase implements SetupFinishedListener {
	private Activity activity;
	private IabHelper helper;

	private static String base64Key = "YOUR_MYKET_PUBLIC_KEY";
	private static final String SKU = "v4fullversion";
	private static PurchaseFinishedListener purchaseListener = new PurchaseFinishedListener();

	public MyketBilling(Activity activity) {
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
		helper.bindBillingService("ir.mservices.market.InAppBillingService.BIND",
				"ir.mservices.market", this);
	}

	@Override
	public final void onSetupFinished(IabResult result) {
		Log.d("MyketBilling", "Setup finished: " + result);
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
