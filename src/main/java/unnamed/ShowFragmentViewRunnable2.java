package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationResult;

/**
 * Shows the progress view of the result fragment.
 */
public final class ShowFragmentViewRunnable2 implements Runnable {
    private FragmentTranslationResult fragment;

    public ShowFragmentViewRunnable2(FragmentTranslationResult fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FragmentTranslationResult.getProgressView(this.fragment).setVisibility(View.VISIBLE);
    }
}
