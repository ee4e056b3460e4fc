/*
 * Finishes billing setup once the store's billing service binds. It stores the binder on the
 * shared helper and asks whether version 3 in-app purchases are supported for this package. On
 * success it marks setup done on the helper, and it reports the outcome to the optional listener.
 * A helper that was already disposed gets no report. A disconnect clears the helper's service
 * reference.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

final class IabServiceConnection implements ServiceConnection {
	private final IabHelper helper;
	private final SetupFinishedListener listener;

	IabServiceConnection(IabHelper helper, SetupFinishedListener listener) {
		this.helper = helper;
		this.listener = listener;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		if (helper.disposed)
			return;
		IabResult result;
		try {
			if (service == null) {
				result = new IabResult(3, "Billing service unavailable on device.");
			} else {
				helper.billingService = IInAppBillingService.Stub.asInterface(service);
				int response = helper.billingService.isBillingSupported(3,
						helper.context.getPackageName(), "inapp");
				if (response != 0) {
					result = new IabResult(response, "Error checking for billing v3 support.");
				} else {
					helper.setupDone = true;
					result = new IabResult(0, "Setup successful.");
				}
			}
		} catch (Exception e) {
			// Any exception from the binder calls lands here with code -1001, not only a
			// RemoteException.
			result = new IabResult(-1001, "RemoteException while setting up in-app billing.");
		}
		if (listener != null)
			listener.onSetupFinished(result);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		helper.billingService = null;
	}
}
