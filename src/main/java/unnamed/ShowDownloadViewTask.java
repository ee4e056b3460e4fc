package unnamed;

import android.view.View;

final class ShowDownloadViewTask implements Runnable
{
    private DownloadProgressListener owner;

    ShowDownloadViewTask(DownloadProgressListener downloadProgressListener) {
        this.owner = downloadProgressListener;
    }

    public final void run() {
    	this.owner.view.startLayout.setVisibility(View.VISIBLE);
    }
}
