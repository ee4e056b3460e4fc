package unnamed;

import android.view.View;

/**
 * Shows the start layout once the download has started.
 */
final class ShowDownloadCancelRunnable implements Runnable {
    private DownloadStartCallback listener;

    ShowDownloadCancelRunnable(DownloadStartCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
    	this.listener.view.startLayout.setVisibility(View.VISIBLE);
    }
}
