/*
 * Configures StoreBilling with the Myket store's billing service action and package. It only logs
 * the setup result and does nothing else with it.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

/** Billing through the Myket store. */
public final class MyketBilling extends StoreBilling {

	public MyketBilling(Activity activity) {
		super(activity, "YOUR_MYKET_PUBLIC_KEY", "v4fullversion",
				"ir.mservices.market.InAppBillingService.BIND", "ir.mservices.market");
	}

	@Override
	public final void onSetupFinished(IabResult result) {
		Log.d("MyketBilling", "Setup finished: " + result);
	}
}
