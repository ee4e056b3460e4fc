/*
 * Handles a license query result. Only a successful query whose inventory holds the expected
 * purchase shows a success dialog, sets the permanent flag and marks the current session.
 */
package unnamed;

import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;

public final class ActivationCallback implements LicenseListener {
    private MainActivity activity;

    public ActivationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLicenseResult(IabResult result, Inventory inventory) {
        if (!result.isFailure()) {
            // A failed query or a missing purchase changes nothing and shows no message.
            if (inventory.hasPurchase("com.syderia.intellidict")) {
                AppCore.showMessageDialog(activity.getString(R.string.cando_activation_success));
                AppSettings.setPerm(true);
                AppCore.sessionFlag = true;
            }
        }
    }
}
