/*
 * License callback run after a purchase. If the query succeeded and the inventory holds the
 * checked product, it shows a fixed message, sets the permanent flag and session flag, logs a
 * "Purchase Success" analytics event and finishes the activity.
 */
package unnamed;

import com.syderia.intellidict.BillingActivity;

public final class PurchaseSuccessVerifier implements LicenseListener {
    private BillingActivity activity;

    public PurchaseSuccessVerifier(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLicenseResult(IabResult result, Inventory inventory) {
        // A failed query or a missing purchase does nothing here: no dialog, no flag change and no
        // event.
        if ((!result.isFailure()) && (inventory.hasPurchase("com.syderia.intellidict"))) {
            AppCore.showMessageDialog("\u0628\u0627 \u062a\u0634\u06a9\u0631 \u0627\u0632 \u0634\u0645\u0627 \u06a9\u0627\u0631\u0628\u0631 \u06af\u0631\u0627\u0645\u06cc \u060c \u0641\u0639\u0627\u0644 \u0633\u0627\u0632\u06cc \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f. \u062d\u0627\u0644 \u0634\u0645\u0627 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0632 \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u062f\u06cc\u06a9\u0634\u0646\u0631\u06cc \u0647\u0648\u0634\u0645\u0646\u062f \u0628\u0635\u0648\u0631\u062a \u0646\u0627\u0645\u062d\u062f\u0648\u062f \u0628\u0647\u0631\u0647 \u0628\u0628\u0631\u06cc\u062f");

            AppSettings.setPerm(true);

            AppCore.sessionFlag = true;

            // The event value is 1, and the second argument is "Success " followed by the
            // activity's storeName.
            AppCore.sendAnalyticsEvent("Full Version Purchase", "Success " + activity.storeName, "Purchase Success", 1);

            activity.finish();
        }
    }
}
