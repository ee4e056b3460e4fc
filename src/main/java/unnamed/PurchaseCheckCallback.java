/*
 * License callback for a purchase check: on failure it shows payment_check_fail with "@" filled
 * in; on success it unlocks the app only when the checked purchase is present.
 */
package unnamed;

import android.app.ProgressDialog;

import com.syderia.intellidict.BillingActivity;
import com.syderia.intellidict.R;

public final class PurchaseCheckCallback implements LicenseListener {
    private BillingActivity activity;
    private ProgressDialog progressDialog;

    public PurchaseCheckCallback(BillingActivity activity, ProgressDialog progressDialog2) {
        this.activity = activity;
        this.progressDialog = progressDialog2;
    }

    @Override
    public final void onLicenseResult(IabResult result, Inventory inventory) {
        if (result.isFailure()) {
            AppCore.showMessageDialog(activity.getString(R.string.payment_check_fail).replace("@", "\u06a9\u0646\u062f\u0648"));
        }
        else {
            // A successful query without that purchase shows nothing; only the dialog is hidden
            // below.
            if (inventory.hasPurchase("com.syderia.intellidict")) {
                AppCore.showMessageDialog(activity.getString(R.string.cando_activation_success));

                AppSettings.setPerm(true);

                AppCore.sessionFlag = true;

                activity.finish();
            }
        }

        // The progress dialog is hidden on every path, including failure.
        progressDialog.hide();
    }
}
