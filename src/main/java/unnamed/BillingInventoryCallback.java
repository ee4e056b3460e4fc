/*
 * Turns an inventory result into the outcome. A failed query, or success without the full-version
 * sku, runs the failure runnable; an owned sku sets ownedPremium and runs the success runnable;
 * null runnables are skipped.
 */
package unnamed;

final class BillingInventoryCallback implements InventoryListener {
	private BillingHelper billing;

	BillingInventoryCallback(BillingHelper billing) {
		this.billing = billing;
	}

	@Override
	public final void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		if (result.isFailure()) {
			if (billing.failureRunnable != null)
				billing.failureRunnable.run();
		} else {
			BillingHelper.ownedPremium = inventory.purchaseMap
					.containsKey("v4fullversion");
			if ((BillingHelper.ownedPremium)
					&& (billing.successRunnable != null))
				billing.successRunnable.run();
			else if (!BillingHelper.ownedPremium && billing.failureRunnable != null)
				billing.failureRunnable.run();

		}
	}
}
