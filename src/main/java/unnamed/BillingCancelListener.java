/*
 * Dialog button listener that sends a "Full Version Purchase" analytics event with value 0, whose
 * second argument is "Star Cancel " followed by the activity's storeName.
 */
package unnamed;

import android.content.DialogInterface;

import com.syderia.intellidict.BillingActivity;

public final class BillingCancelListener implements DialogInterface.OnClickListener {
    private BillingActivity activity;

    public BillingCancelListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppCore.sendAnalyticsEvent("Full Version Purchase", "Star Cancel " + activity.storeName, "Star Canceled", 0);
    }
}
