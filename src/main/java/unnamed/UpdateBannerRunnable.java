package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationResult;

/**
 * Shows the upgrade banner while payment is on and the full version is not active; hides it
 * otherwise.
 */
public final class UpdateBannerRunnable implements Runnable {
    private FragmentTranslationResult fragment;

    public UpdateBannerRunnable(FragmentTranslationResult fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        View upgrade = FragmentTranslationResult.getUpgradeView(this.fragment);
        // Both flags are read when this runs, so posting it again after they change updates the
        // banner.
        if (AppCore.paymentEnabled && !AppCore.sessionFlag) {
            upgrade.setVisibility(View.VISIBLE);
        } else {
            upgrade.setVisibility(View.GONE);
        }
    }
}
