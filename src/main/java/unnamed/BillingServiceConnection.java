/*
 * Connection that BillingHelper binds directly; on connect it wraps the binder through the billing
 * AIDL stub, and disconnects are ignored.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

final class BillingServiceConnection implements ServiceConnection {
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		IInAppBillingService.Stub.asInterface(service);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
