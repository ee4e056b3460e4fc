// Stand-in for a store's in-app billing service (Bazaar, Cando, Myket are not here): billing is supported, nothing is purchased, a purchase cannot be started; only a test's own setOwnedItems call changes what getPurchases answers.
package com.syderia.stubs;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

public class BillingServiceStandIn extends IInAppBillingService.Stub {
	private ArrayList<String> purchaseData = new ArrayList<String>();
	private ArrayList<String> signatures = new ArrayList<String>();
	public int getPurchasesCalls;
	public int getBuyIntentCalls;

	/** For a test only: the owned items (purchase JSON and its signature) getPurchases answers. */
	public void setOwnedItems(List<String> purchaseData, List<String> signatures) {
		this.purchaseData = new ArrayList<String>(purchaseData);
		this.signatures = new ArrayList<String>(signatures);
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return 0;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		Bundle b = new Bundle();
		b.putInt("RESPONSE_CODE", 0);
		b.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
		return b;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		getBuyIntentCalls++;
		Bundle b = new Bundle();
		b.putInt("RESPONSE_CODE", 1);
		return b;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		getPurchasesCalls++;
		Bundle b = new Bundle();
		b.putInt("RESPONSE_CODE", 0);
		ArrayList<String> items = new ArrayList<String>();
		// Puts one empty string per owned item where the real service lists SKU names. The
		// continuation token is ignored, so every call returns the whole list.
		for (int i = 0; i < purchaseData.size(); i++)
			items.add("");
		b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
		b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(purchaseData));
		b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(signatures));
		return b;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return 8;
	}

	@Override
	public int stub(int apiVersion, String packageName, String type) {
		return 3;
	}

	@Override
	public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
		return unsupported();
	}

	@Override
	public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
		return unsupported();
	}

	@Override
	public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
		return unsupported();
	}

	@Override
	public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
		return 3;
	}

	private static Bundle unsupported() {
		Bundle b = new Bundle();
		b.putInt("RESPONSE_CODE", 3);
		return b;
	}
}
