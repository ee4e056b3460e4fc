/*
 * View click listener that passes the stored billing activity to the static
 * BillingActivity.beginPayment, so payment starts for that instance.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.BillingActivity;

public final class BillingButtonClickListener implements View.OnClickListener {
    private BillingActivity activity;

    public BillingButtonClickListener(BillingActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        BillingActivity.beginPayment(activity);
    }
}
