package unnamed;

import com.syderia.intellidict.modules.FragmentDictionaryDownload;

final class DelayedShowRunnable implements Runnable
{
    final DictionaryDownloadTask owner;

    DelayedShowRunnable(DictionaryDownloadTask dictionaryDownloadTask) {
        this.owner = dictionaryDownloadTask;
    }

    public final void run() {
        FragmentDictionaryDownload.getLoadingLayout(owner.fragment).postDelayed(new DelayedShowViewRunnable(this), 100);
    }
}
