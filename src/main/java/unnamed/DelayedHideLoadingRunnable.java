/*
 * When run, posts a HideLoadingRunnable, built with this runnable, to the owning task fragment's
 * loading layout with a 10 ms delay; it only schedules.
 */
package unnamed;

import com.syderia.intellidict.modules.FragmentDictionaryDownload;

final class DelayedHideLoadingRunnable implements Runnable
{
    final DictionaryDownloadTask owner;

    DelayedHideLoadingRunnable(DictionaryDownloadTask dictionaryDownloadTask) {
        this.owner = dictionaryDownloadTask;
    }

    public final void run() {
        FragmentDictionaryDownload.getLoadingLayout(owner.fragment).postDelayed(new HideLoadingRunnable(this), 10);
    }
}
