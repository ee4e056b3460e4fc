package unnamed;

import android.view.View;

final class HideProgressTask implements Runnable
{
    private DownloadProgressListener owner;

    HideProgressTask(DownloadProgressListener downloadProgressListener) {
        this.owner = downloadProgressListener;
    }

    public final void run() {
    	this.owner.view.controlsLayout.setVisibility(View.INVISIBLE);
    }
}
