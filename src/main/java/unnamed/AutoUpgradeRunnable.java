/*
 * Holds the billing activity and its progress dialog; when run, it posts an
 * AutoUpgradeCompleteRunnable that reads both through its parent reference.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;

import com.syderia.intellidict.BillingActivity;

public final class AutoUpgradeRunnable implements Runnable {
    private ProgressDialog dialog;
    final BillingActivity activity;
    final ProgressDialog progressDialog;

    public AutoUpgradeRunnable(BillingActivity activity, ProgressDialog progressDialog2) {
        this.activity = activity;
        this.dialog = progressDialog2;
        this.progressDialog = this.dialog;
    }

    @Override
    public final void run() {
        // The no-argument Handler binds to the Looper of the thread running this method, so the
        // completion step is queued on that thread.
        final Handler mainHandler = new Handler();
        mainHandler.post(new AutoUpgradeCompleteRunnable(this));
    }
}
