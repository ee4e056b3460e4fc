package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the billing service at API version 3. The order is bindBillingService, then queries or
 * purchases once setupDone is true, then dispose; only one async operation may run at a time.
 */
final class IabHelper {
	boolean setupDone = false;
	boolean disposed = false;
	Context context;
	ServiceConnection serviceConnection;
	IInAppBillingService billingService;

	private final String base64Key;
	private boolean asyncInProgress = false;
	private String asyncOperation = "";

	IabHelper(Context context, String base64Key) {
		// The application context is kept, so the helper never holds on to an activity.
		this.context = context.getApplicationContext();
		this.base64Key = base64Key;
	}

	final void checkNotDisposed() {
		if (disposed)
			throw new IllegalStateException(
					"IabHelper was disposed of, so it cannot be used.");
	}

	final void checkSetupDone(String operation) {
		if (!setupDone)
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
	}

	/**
	 * Synchronized so that two threads cannot both pass the in-progress check; every start must be
	 * paired with endAsyncOperation.
	 */
	final synchronized void startAsyncOperation(String operation) {
		if (asyncInProgress)
			throw new IllegalStateException("Can't start async operation ("
					+ operation + ") because another async operation("
					+ asyncOperation + ") is in progress.");
		asyncOperation = operation;
		asyncInProgress = true;
	}

	final synchronized void endAsyncOperation() {
		asyncOperation = "";
		asyncInProgress = false;
	}

	/** Binds the store's billing service; a missing service ends in a failed setup. */
	final void bindBillingService(String action, String storePackage,
			SetupFinishedListener listener) {
		checkNotDisposed();
		if (setupDone)
			throw new IllegalStateException("IAB helper is already set up.");
		serviceConnection = new IabServiceConnection(this, listener);
		Intent serviceIntent = new Intent(action);
		serviceIntent.setPackage(storePackage);
		boolean bound = false;
		try {
			// Binds only when some service answers the intent; an exception from bindService
			// counts as not bound.
			if (!context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty())
				bound = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			bound = false;
		}
		if (!bound) {
			final SetupFinishedListener setupListener = listener;
			// posted, so that a listener set after construction still hears of it
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					// Skipped if dispose ran before the posted message was delivered.
					if (!disposed)
						setupListener.onSetupFinished(new IabResult(3,
								"Billing service unavailable on device."));
				}
			});
		}
	}

	/**
	 * Unbind errors are ignored, so dispose always ends with the helper marked disposed and its
	 * references cleared.
	 */
	final void dispose() {
		setupDone = false;
		try {
			if (serviceConnection != null && context != null)
				context.unbindService(serviceConnection);
		} catch (Exception e) {
		}
		disposed = true;
		context = null;
		serviceConnection = null;
		billingService = null;
	}

	final void launchPurchaseFlow(Activity activity, String sku, String itemType,
			int requestCode, PurchaseFinishedListener listener, String payload)
			throws Exception {
		checkNotDisposed();
		checkSetupDone("launchPurchaseFlow");
		// Ended in the finally block whether the flow starts or fails; the purchase itself arrives
		// later through onActivityResult.
		startAsyncOperation("launchPurchaseFlow");
		try {
			Bundle buyIntentBundle = billingService.getBuyIntent(3,
					context.getPackageName(), sku, itemType, payload);
			int response = getResponseCode(buyIntentBundle);
			PendingIntent pendingIntent = buyIntentBundle == null ? null
					: (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
			// A zero response without a pending intent still fails, as -1002. The listener hears
			// of the failure before the exception is thrown.
			if (response != 0 || pendingIntent == null) {
				IabResult result = new IabResult(response != 0 ? response : -1002,
						"Unable to buy item");
				if (listener != null)
					listener.onPurchaseFinished(result);
				throw new IllegalStateException(result.toString());
			}
			activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
					requestCode, new Intent(), 0, 0, 0);
		} finally {
			endAsyncOperation();
		}
	}

	/** The purchase a store returned to onActivityResult, verified against the key. */
	final boolean isPurchaseVerified(String sku, Intent data) {
		// A missing response code reads as 0, so only an explicit nonzero code rejects the result
		// here.
		if (data == null || getResponseCode(data.getExtras()) != 0)
			return false;
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
		// Besides the signature, the productId must equal the requested sku, so a valid purchase
		// of a different item returns false.
		return verifyPurchase(base64Key, purchaseData, signature)
				&& sku.equals(getProductId(purchaseData));
	}

	/** Owned items of type inapp; each purchase must carry a valid signature. */
	final IabResult queryInventory(boolean querySkuDetails, List<String> moreSkus,
			Inventory inventory) {
		try {
			checkNotDisposed();
			boolean verificationFailed = false;
			String continueToken = null;
			// Pages through the owned items until the continuation token is null or empty.
			do {
				Bundle owned = billingService.getPurchases(3,
						context.getPackageName(), "inapp", continueToken);
				int response = getResponseCode(owned);
				if (response != 0)
					return new IabResult(response, "Error refreshing inventory (querying owned items).");
				ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
				if (dataList == null || signatureList == null
						|| dataList.size() != signatureList.size())
					return new IabResult(-1002, "Bad response from billing service (owned items).");
				for (int i = 0; i < dataList.size(); i++) {
					String purchaseData = dataList.get(i);
					String productId = getProductId(purchaseData);
					// Entries that fail to parse or verify are left out without stopping the loop;
					// the refresh as a whole then reports -1003.
					if (productId != null
							&& verifyPurchase(base64Key, purchaseData, signatureList.get(i)))
						inventory.purchaseMap.put(productId, purchaseData);
					else
						verificationFailed = true;
				}
				continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
			} while (!TextUtils.isEmpty(continueToken));
			if (verificationFailed)
				return new IabResult(-1003, "Purchase signature verification failed.");
			if (querySkuDetails) {
				// Details are requested for the owned skus plus moreSkus, with duplicates kept;
				// only the response code is used.
				ArrayList<String> skus = new ArrayList<String>(inventory.purchaseMap.keySet());
				if (moreSkus != null)
					skus.addAll(moreSkus);
				if (!skus.isEmpty()) {
					Bundle query = new Bundle();
					query.putStringArrayList("ITEM_ID_LIST", skus);
					int response = getResponseCode(billingService.getSkuDetails(3,
							context.getPackageName(), "inapp", query));
					if (response != 0)
						return new IabResult(response, "Error refreshing inventory (querying prices of items).");
				}
			}
			return new IabResult(0, "Inventory refresh successful.");
		} catch (Exception e) {
			// Any exception, including the one from checkNotDisposed, becomes -1001.
			return new IabResult(-1001, "Remote exception while refreshing inventory.");
		}
	}

	/**
	 * A null bundle or an unknown type gives -1002, while a missing code counts as success (0);
	 * Long values are narrowed to int.
	 */
	private static int getResponseCode(Bundle b) {
		if (b == null)
			return -1002;
		Object o = b.get("RESPONSE_CODE");
		if (o == null)
			return 0;
		if (o instanceof Integer)
			return ((Integer) o).intValue();
		if (o instanceof Long)
			return (int) ((Long) o).longValue();
		return -1002;
	}

	/**
	 * Null for null or malformed JSON, or when productId is absent.
	 */
	private static String getProductId(String purchaseData) {
		try {
			return new JSONObject(purchaseData).getString("productId");
		} catch (Exception e) {
			return null;
		}
	}

	/** SHA1withRSA signature of the purchase data against the store's public key. */
	static boolean verifyPurchase(String base64PublicKey, String signedData,
			String signature) {
		// An empty key, data or signature returns false at once; decoding or crypto errors are
		// logged and also return false.
		if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData)
				|| TextUtils.isEmpty(signature))
			return false;
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			// The signature covers the UTF-8 bytes of the JSON text exactly as received.
			sig.update(signedData.getBytes("UTF-8"));
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			Log.e("IabHelper", "Purchase signature verification failed: " + e);
			return false;
		}
	}
}
