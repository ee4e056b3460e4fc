package unnamed;

import android.view.View;

/**
 * Hides the download controls once the download has started.
 */
final class HideDownloadButtonRunnable implements Runnable {
    private DownloadStartCallback listener;

    HideDownloadButtonRunnable(DownloadStartCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
    	this.listener.view.controlsLayout.setVisibility(View.INVISIBLE);
    }
}
