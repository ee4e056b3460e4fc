package unnamed;

import com.syderia.intellidict.modules.FragmentDictionaryDownload;

final class DictionaryDownloadStartRunnable implements Runnable {

    final DictionaryDownloadTask task;
    DictionaryDownloadStartRunnable(DictionaryDownloadTask paramTask){
        this.task=paramTask;
    }

    @Override
    public final void run() {
        FragmentDictionaryDownload.getContentView(this.task.fragment).postDelayed(new ShowFragmentViewRunnable(this), 10L);
    }

}
