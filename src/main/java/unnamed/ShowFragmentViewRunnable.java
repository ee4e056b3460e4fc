package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentDictionaryDownload;

final class ShowFragmentViewRunnable implements Runnable
{
    private DictionaryDownloadStartRunnable owner;

    ShowFragmentViewRunnable(DictionaryDownloadStartRunnable dictionaryDownloadStartRunnable) {
        this.owner = dictionaryDownloadStartRunnable;
    }

    public final void run() {
        FragmentDictionaryDownload.getLoadingLayout(owner.task.fragment).setVisibility(View.VISIBLE);
    }
}
