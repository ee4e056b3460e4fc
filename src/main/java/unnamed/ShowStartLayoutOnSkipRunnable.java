package unnamed;

import android.view.View;

/**
 * Shows the start layout when the file is already there and the download is skipped.
 */
final class ShowStartLayoutOnSkipRunnable implements Runnable {
    private DownloadStartCallback listener;

    ShowStartLayoutOnSkipRunnable(DownloadStartCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
    	// Touches a view, so this must run on the UI thread.
    	this.listener.view.startLayout.setVisibility(View.VISIBLE);
    }
}
