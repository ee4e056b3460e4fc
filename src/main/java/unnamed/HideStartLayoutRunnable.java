/*
 * Makes a DownloadView's start layout invisible. INVISIBLE, unlike GONE, keeps the layout's space.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.controls.DownloadView;

public final class HideStartLayoutRunnable implements Runnable {
    private DownloadView view;

    public HideStartLayoutRunnable(DownloadView view) {
        this.view = view;
    }

    @Override
    public final void run() {
    	this.view.startLayout.setVisibility(View.INVISIBLE);
    }
}
