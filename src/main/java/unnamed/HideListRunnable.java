package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationResult;

/**
 * Hides the result list while a lookup runs.
 */
public final class HideListRunnable implements Runnable {
    private FragmentTranslationResult fragment;

    public HideListRunnable(FragmentTranslationResult fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // GONE also removes the list from layout; like every view change, this must run on the UI
        // thread.
        FragmentTranslationResult.getResultList(this.fragment).setVisibility(View.GONE);
    }
}
