/*
 * Posts a ShowLoadingRunnable, built with this runnable, to the task fragment's content view with
 * a 10 ms delay; it does nothing else.
 */
package unnamed;

import com.syderia.intellidict.modules.FragmentDictionaryDownload;

final class DelayedShowLoadingRunnable implements Runnable {

    final DictionaryDownloadTask task;
    DelayedShowLoadingRunnable(DictionaryDownloadTask task){
        this.task=task;
    }

    @Override
    public final void run() {
        FragmentDictionaryDownload.getContentView(this.task.fragment).postDelayed(new ShowLoadingRunnable(this), 10L);
    }

}
