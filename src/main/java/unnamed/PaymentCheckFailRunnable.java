/*
 * Runnable that hides the progress dialog, then shows the payment_check_fail message with its "@"
 * placeholder replaced by a fixed string; both dialog fields hold the same instance.
 */
package unnamed;

import android.app.ProgressDialog;

import com.syderia.intellidict.BillingActivity;
import com.syderia.intellidict.R;

public final class PaymentCheckFailRunnable implements Runnable {
    private BillingActivity activity;
    private ProgressDialog dialog;
    private ProgressDialog progressDialog;

    public PaymentCheckFailRunnable(BillingActivity activity, ProgressDialog progressDialog2) {
        this.activity = activity;
        this.dialog = progressDialog2;
        this.progressDialog = this.dialog;
    }

    @Override
    public final void run() {
        progressDialog.hide();

        AppCore.showMessageDialog(activity.getString(R.string.payment_check_fail).replace("@", "\u0628\u0627\u0632\u0627\u0631"));
    }
}
