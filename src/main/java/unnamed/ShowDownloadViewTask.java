/*
 * Makes the download view's start layout visible; DownloadPauseListener posts it right after
 * HideProgressTask.
 */
package unnamed;

import android.view.View;

final class ShowDownloadViewTask implements Runnable
{
    private DownloadPauseListener owner;

    ShowDownloadViewTask(DownloadPauseListener pauseListener) {
        this.owner = pauseListener;
    }

    public final void run() {
    	this.owner.view.startLayout.setVisibility(View.VISIBLE);
    }
}
