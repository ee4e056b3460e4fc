/*
 * A task that sets the result fragment's progress view to VISIBLE; as a Runnable it can be posted
 * so the view is changed on the UI thread.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationResult;

/**
 * Shows the progress view of the result fragment.
 */
public final class ShowResultProgressRunnable implements Runnable {
    private FragmentTranslationResult fragment;

    public ShowResultProgressRunnable(FragmentTranslationResult fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FragmentTranslationResult.getProgressView(this.fragment).setVisibility(View.VISIBLE);
    }
}
