/*
 * Posted by DownloadStatusListener right after HideViewRunnable, so the start layout becomes
 * visible once the controls are hidden.
 */
package unnamed;

import android.view.View;

/**
 * Shows the download view's start layout.
 */
final class ShowViewRunnable implements Runnable {
    private DownloadStatusListener owner;

    ShowViewRunnable(DownloadStatusListener dsl) {
        this.owner = dsl;
    }

    @Override
    public final void run() {
        this.owner.view.startLayout.setVisibility(View.VISIBLE);
    }
}
