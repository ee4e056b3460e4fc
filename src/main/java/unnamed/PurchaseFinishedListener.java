/*
 * Logs each finished purchase result at debug level, and nothing more.
 */
package unnamed;

import android.util.Log;

final class PurchaseFinishedListener {
	PurchaseFinishedListener() {
	}

	final void onPurchaseFinished(IabResult result) {
		Log.d("IabHelper", "Purchase finished: " + result);
	}
}
