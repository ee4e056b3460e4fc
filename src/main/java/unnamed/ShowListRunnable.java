/*
 * A task that makes the result fragment's list visible again; it changes a view, so it is meant to
 * run on the UI thread.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationResult;

/**
 * Shows the result list again after a lookup.
 */
public final class ShowListRunnable implements Runnable {
    private FragmentTranslationResult fragment;

    public ShowListRunnable(FragmentTranslationResult fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FragmentTranslationResult.getResultList(this.fragment).setVisibility(View.VISIBLE);
    }
}
