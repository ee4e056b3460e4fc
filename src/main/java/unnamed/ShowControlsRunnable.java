/*
 * Makes a DownloadView's controls layout visible, as a Runnable so it can be posted to the UI
 * thread.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.controls.DownloadView;

public final class ShowControlsRunnable implements Runnable {
    private DownloadView view;

    public ShowControlsRunnable(DownloadView view) {
        this.view = view;
    }

    @Override
    public final void run() {
    	this.view.controlsLayout.setVisibility(View.VISIBLE);
    }
}
