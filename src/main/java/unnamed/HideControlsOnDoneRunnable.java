/*
 * DownloadFinishCallback posts this to the UI thread. It makes the download controls invisible
 * after a download finishes.
 */
package unnamed;

import android.view.View;

final class HideControlsOnDoneRunnable implements Runnable {
    private DownloadFinishCallback listener;

    HideControlsOnDoneRunnable(DownloadFinishCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
    	this.listener.view.controlsLayout.setVisibility(View.INVISIBLE);
    }
}
