/*
 * Click handler for the purchase button. When the store is installed, it shows a waiting toast,
 * calls the gateway's purchase and reinitializes the gateway. If that throws, it tries
 * reinitializing and purchasing again, up to five times. A result code of 6 shows a fixed message
 * dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.syderia.intellidict.BillingActivity;
import com.syderia.intellidict.R;

public final class PurchaseClickListener implements View.OnClickListener {
    private int failureCount;
    private BillingActivity activity;

    public PurchaseClickListener(BillingActivity activity) {
        this.activity = activity;
        failureCount = 0;
    }

    @Override
    public final void onClick(View v) {
        // When the store check fails, nothing happens and failureCount is left unchanged.
        if (BillingActivity.isStoreInstalled(activity)) {
            Toast.makeText(activity, activity.getString(R.string.bill_waiting), Toast.LENGTH_SHORT).show();

            int code = 0;

            try {
                code = activity.billingGateway.purchase();

                BillingActivity.reinitGateway(activity);
            } catch (Exception e) {
                // Each attempt sets code to 6 first, so if all five attempts throw, code stays 6
                // and the dialog below appears; a purchase call that returns overwrites it and
                // breaks the loop.
                for (int i = 0 ; i < 5 ; i++) {
                    try {
                        code = 6;

                        BillingActivity.reinitGateway(activity);

                        code = activity.billingGateway.purchase();

                        break;
                    } catch (Exception e1) {
                        // Do nothing
                    }
                }
            }

            if (code == 6) {
                AppCore.showMessageDialog("\u062e\u0637\u0627\u06cc\u06cc \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u062f\u0631\u06af\u0627\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a \u060c \u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0628\u0631 \u0631\u0648\u06cc \u062f\u06a9\u0645\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u0644\u0645\u0633 \u0646\u0645\u0627\u06cc\u06cc\u062f");
            }

            // The counter grows on every click that passes the store check, whatever the result;
            // for example, clicks one to four only count, and the fifth shows the longer message
            // and resets the counter to 0.
            failureCount++;

            if (failureCount >= 5) {
                failureCount = 0;

                AppCore.showMessageDialog("*** \u062f\u0631 \u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u0647\u0645\u0686\u0646\u0627\u0646 \u067e\u06cc\u063a\u0627\u0645 \u062e\u0637\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u0645\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f \u060c \u062f\u0631 \u0635\u0641\u062d\u0647 \u0627\u0635\u0644\u06cc \u062f\u06cc\u06a9\u0634\u0646\u0631\u06cc \u0647\u0648\u0634\u0645\u0646\u062f \u06af\u0632\u06cc\u0646\u0647 \u062e\u0631\u0648\u062c \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u06a9\u0627\u0645\u0644\u0627 \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f \u060c \u0633\u067e\u0633 \u0645\u062c\u062f\u062f\u0627 \u062f\u06cc\u06a9\u0634\u0646\u0631\u06cc \u0647\u0648\u0634\u0645\u0646\u062f \u0631\u0627 \u0627\u062c\u0631\u0627 \u06a9\u0631\u062f\u0647 \u0648 \u0639\u0645\u0644\u06cc\u0627\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f ***");
            }
        }
    }
}
