/*
 * Makes the download fragment's retry button visible, reaching the fragment through the owning
 * DelayedShowRetryRunnable and its owner.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentDictionaryDownload;

final class ShowRetryButtonRunnable implements Runnable
{
    private DelayedShowRetryRunnable owner;

    ShowRetryButtonRunnable(DelayedShowRetryRunnable delayedShowRunnable) {
        this.owner = delayedShowRunnable;
    }

    public final void run() {
        FragmentDictionaryDownload.getRetryButton(owner.owner.fragment).setVisibility(View.VISIBLE);
    }
}
