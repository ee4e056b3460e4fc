/*
 * Hides the download fragment's loading layout, using INVISIBLE so it keeps its space, reaching
 * the fragment through the owning DelayedHideLoadingRunnable.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentDictionaryDownload;

final class HideLoadingRunnable implements Runnable
{
    private DelayedHideLoadingRunnable owner;

    HideLoadingRunnable(DelayedHideLoadingRunnable delayedHideRunnable)
    {
        this.owner = delayedHideRunnable;
    }

    public final void run()
    {
        FragmentDictionaryDownload.getLoadingLayout(this.owner.owner.fragment).setVisibility(View.INVISIBLE);
    }
}
