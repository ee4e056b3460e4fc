/*
 * Runs in-app billing for a single sku. startSetup disposes any earlier helper, creates and binds
 * a new IabHelper, and registers BillingSetupCallback. On success, that callback queries
 * inventory, and BillingInventoryCallback turns the result into ownedPremium plus a success or
 * failure runnable. The helper, activity, connection and sku data are static, so every instance
 * shares one billing session and the latest startSetup replaces it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import java.util.ArrayList;

public final class BillingHelper extends BillingBase {
	/**
	 * Written by BillingInventoryCallback after each successful inventory query; false until then.
	 */
	static boolean ownedPremium = false;
	InventoryListener inventoryListener;
	Runnable successRunnable;
	Runnable failureRunnable;

	public BillingHelper(Activity activity) {
		// The chained constructors assign the runnables only after startSetup returns, so only
		// callbacks that arrive after construction can run them.
		successRunnable = null;
		failureRunnable = null;
		inventoryListener = new BillingInventoryCallback(this);
		startSetup(activity);
	}

	public BillingHelper(Activity activity, Runnable toRunOnSuccess) {
		this(activity);
		setSuccessRunnable(toRunOnSuccess);
	}

	public BillingHelper(Activity activity, Runnable toRunOnSuccess,
			Runnable toRunOnFailure) {
		this(activity, toRunOnSuccess);
		setFailureRunnable(toRunOnFailure);
	}

	/**
	 * Each teardown step has its own try, so a failed unbind of the helper's connection still lets
	 * the unbind of the shared static connection run; every exception is dropped.
	 */
	@Override
	public final void dispose() {
		try {
			if (BillingHelper.helper != null) {
				IabHelper oldHelper = BillingHelper.helper;
				oldHelper.setupDone = false;
				if (oldHelper.serviceConnection != null
						&& oldHelper.context != null)
					oldHelper.context.unbindService(oldHelper.serviceConnection);
				oldHelper.disposed = true;
				oldHelper.context = null;
				oldHelper.serviceConnection = null;
				oldHelper.billingService = null;
			}
			BillingHelper.helper = null;
		} catch (Exception localException1) {
		}
		try {
			if (BillingHelper.serviceConnection != null)
				activity
						.unbindService(BillingHelper.serviceConnection);
		} catch (Exception localException2) {
		}
	}

	@Override
	public final void startSetup(Activity activity) {
		try {
			BillingHelper.activity = activity;
			// The static activity is replaced before dispose runs, so dispose's second unbind goes
			// through the new activity.
			dispose();
			IabHelper newHelper = new IabHelper(BillingHelper.activity,
					BillingHelper.base64Key);
			BillingHelper.helper = newHelper;
			SetupFinishedListener setupListener = new BillingSetupCallback(this);
			// a failure is posted, so that the failure runnable set after construction hears of it
			newHelper.bindBillingService("ir.cafebazaar.pardakht.InAppBillingService.BIND",
					"com.farsitel.bazaar", setupListener);
			try {
				// The flag 1 is Context.BIND_AUTO_CREATE; this binds the shared static connection
				// alongside the helper's own binding.
				BillingHelper.activity
						.bindService(
								new Intent(
										"ir.cafebazaar.pardakht.InAppBillingService.BIND"),
								BillingHelper.serviceConnection, 1);
			} catch (Exception localException) {
			}
			// The sku list is static and gets one more entry on each setup call before being
			// packed under ITEM_ID_LIST.
			skuList.add("v4fullversion");
			skuBundle = new Bundle();
			skuBundle.putStringArrayList("ITEM_ID_LIST", skuList);
		} catch (Exception localException2) {
			localException2.toString();
		}
	}

	@Override
	public final void setSuccessRunnable(Runnable successRunnable) {
		this.successRunnable = successRunnable;
		super.setSuccessRunnable(successRunnable);
	}

	@Override
	public final void setFailureRunnable(Runnable failureRunnable) {
		this.failureRunnable = failureRunnable;
		super.setFailureRunnable(failureRunnable);
	}

	private static Activity activity = null;
	private static ServiceConnection serviceConnection = new BillingServiceConnection();
	private static Bundle skuBundle;
	private static ArrayList skuList = new ArrayList();

	private static String base64Key = "YOUR_BAZAAR_PUBLIC_KEY";
	static IabHelper helper = null;
	private static PurchaseFinishedListener purchaseListener = new PurchaseFinishedListener();

	@Override
	public final int purchase() {
		// 6 is returned whenever launchPurchaseFlow throws, including when no helper exists; 0
		// only when the launch call returned normally.
		int r = 6;
		try {
			BillingHelper.helper.launchPurchaseFlow(activity, "v4fullversion",
					"inapp", 1001,
					BillingHelper.purchaseListener, "mypayload");
			r = 0;
		} catch (Exception localException) {
		}
		return r;
	}

	@Override
	public final boolean onActivityResult(int requestCode, int resultCode,
			Intent data) {
		boolean result = false;
		// Only request code 1001, the one purchase uses, is handled. A null data intent throws
		// inside the try, so the result stays false even with RESULT_OK.
		if (requestCode == 1001)
			try {

				int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
				String InappPurchaseData = data
						.getStringExtra("INAPP_PURCHASE_DATA");
				String InappDataSignature = data
						.getStringExtra("INAPP_DATA_SIGNATURE");
				if (resultCode == Activity.RESULT_OK)
					result = true;
			} catch (Exception localException) {
			}
		return result;
	}
}
