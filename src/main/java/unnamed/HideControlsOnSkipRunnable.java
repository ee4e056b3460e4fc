package unnamed;

import android.view.View;

/**
 * Hides the download controls when the file is already there and the download is skipped.
 */
final class HideControlsOnSkipRunnable implements Runnable {
    private DownloadStartCallback listener;

    HideControlsOnSkipRunnable(DownloadStartCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
    	// INVISIBLE keeps the controls' layout space, so the views around them do not shift.
    	this.listener.view.controlsLayout.setVisibility(View.INVISIBLE);
    }
}
