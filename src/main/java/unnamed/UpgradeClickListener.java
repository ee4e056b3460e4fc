/*
 * On click, starts the purchase activity by its class name from the result fragment's host
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationResult;

/**
 * Opens the purchase screen from the upgrade banner.
 */
public final class UpgradeClickListener implements View.OnClickListener {
    private FragmentTranslationResult fragment;

    public UpgradeClickListener(FragmentTranslationResult fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Activity host = FragmentTranslationResult.getHostActivity(this.fragment);
        // The class is named by a string, so only the run time checks that the activity exists.
        host.startActivity(new Intent().setClassName(host, "com.syderia.intellidict.BillingActivity"));
    }
}
