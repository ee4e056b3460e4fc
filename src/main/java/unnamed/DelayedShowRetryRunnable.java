/*
 * Posts a ShowRetryButtonRunnable, built with this runnable, to the task fragment's loading layout
 * with a 100 ms delay; running it only schedules.
 */
package unnamed;

import com.syderia.intellidict.modules.FragmentDictionaryDownload;

final class DelayedShowRetryRunnable implements Runnable
{
    final DictionaryDownloadTask owner;

    DelayedShowRetryRunnable(DictionaryDownloadTask dictionaryDownloadTask) {
        this.owner = dictionaryDownloadTask;
    }

    public final void run() {
        FragmentDictionaryDownload.getLoadingLayout(owner.fragment).postDelayed(new ShowRetryButtonRunnable(this), 100);
    }
}
