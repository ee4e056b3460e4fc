package unnamed;

import com.syderia.intellidict.modules.FragmentDictionaryDownload;

final class DelayedHideRunnable implements Runnable
{
    final DictionaryDownloadTask owner;

    DelayedHideRunnable(DictionaryDownloadTask dictionaryDownloadTask) {
        this.owner = dictionaryDownloadTask;
    }

    public final void run() {
        FragmentDictionaryDownload.getLoadingLayout(owner.fragment).postDelayed(new HideFragmentViewRunnable(this), 10);
    }
}
