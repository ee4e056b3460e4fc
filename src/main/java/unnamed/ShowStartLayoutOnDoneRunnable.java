/*
 * DownloadFinishCallback posts this to the UI thread. It shows the start layout again after a
 * download finishes.
 */
package unnamed;

import android.view.View;

final class ShowStartLayoutOnDoneRunnable implements Runnable {
    private DownloadFinishCallback listener;

    ShowStartLayoutOnDoneRunnable(DownloadFinishCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
    	this.listener.view.startLayout.setVisibility(View.VISIBLE);
    }
}
