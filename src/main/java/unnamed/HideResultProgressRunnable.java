package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationResult;

/**
 * Hides the progress view of the result fragment.
 */
public final class HideResultProgressRunnable implements Runnable {
    private FragmentTranslationResult fragment;

    public HideResultProgressRunnable(FragmentTranslationResult fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // GONE removes the progress view from layout, unlike the INVISIBLE used for the download
        // controls.
        FragmentTranslationResult.getProgressView(this.fragment).setVisibility(View.GONE);
    }
}
