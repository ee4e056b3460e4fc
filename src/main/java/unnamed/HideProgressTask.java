/*
 * Makes the download view's controls layout invisible; DownloadPauseListener posts it to the UI
 * thread on pause progress.
 */
package unnamed;

import android.view.View;

final class HideProgressTask implements Runnable
{
    private DownloadPauseListener owner;

    HideProgressTask(DownloadPauseListener pauseListener) {
        this.owner = pauseListener;
    }

    public final void run() {
    	this.owner.view.controlsLayout.setVisibility(View.INVISIBLE);
    }
}
