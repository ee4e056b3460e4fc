/*
 * Posted to the UI thread by DownloadStatusListener just before ShowViewRunnable; INVISIBLE keeps
 * the layout's space reserved.
 */
package unnamed;

import android.view.View;

/**
 * Hides the download view's controls layout.
 */
final class HideViewRunnable implements Runnable {
    private DownloadStatusListener owner;

    HideViewRunnable(DownloadStatusListener dsl) {
        this.owner = dsl;
    }

    @Override
    public final void run() {
        this.owner.view.controlsLayout.setVisibility(View.INVISIBLE);
    }
}
