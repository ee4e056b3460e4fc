/*
 * Final step of the automatic upgrade, posted by AutoUpgradeRunnable. It sets the permanent flag
 * and session flag, shows the upgrade message, disposes the billing gateway, hides the progress
 * dialog and finishes the activity.
 */
package unnamed;

import com.syderia.intellidict.R;

final class AutoUpgradeCompleteRunnable implements Runnable {
    private AutoUpgradeRunnable parent;

    AutoUpgradeCompleteRunnable(AutoUpgradeRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        AppSettings.setPerm(true);

        AppCore.sessionFlag = true;

        // Each "@" in the message resource becomes a line break.
        AppCore.showMessageDialog(parent.activity.getString(R.string.auto_upgrade_message).replace("@", "\n"));

        try {
            parent.activity.billingGateway.dispose();
        } catch (Exception e) {
            // Do nothing
        }

        parent.progressDialog.hide();

        parent.activity.finish();
    }
}
