/*
 * Shows the download fragment's loading layout, the reverse of HideLoadingRunnable, reaching the
 * fragment through the owning DelayedShowLoadingRunnable's task.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentDictionaryDownload;

final class ShowLoadingRunnable implements Runnable
{
    private DelayedShowLoadingRunnable owner;

    ShowLoadingRunnable(DelayedShowLoadingRunnable delayedShowLoadingRunnable) {
        this.owner = delayedShowLoadingRunnable;
    }

    public final void run() {
        FragmentDictionaryDownload.getLoadingLayout(owner.task.fragment).setVisibility(View.VISIBLE);
    }
}
