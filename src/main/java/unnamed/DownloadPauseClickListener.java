/*
 * Pause button handler. It hides the controls, shows the start layout, pauses the view's download
 * and clears the shared busy flag.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.controls.DownloadView;

public final class DownloadPauseClickListener implements View.OnClickListener {
    private DownloadView view;

    public DownloadPauseClickListener(DownloadView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
    	this.view.controlsLayout.setVisibility(View.INVISIBLE);
        this.view.startLayout.setVisibility(View.VISIBLE);
        DownloadView.getDownload(this.view).pause();
        DownloadView.setBusy(false);
    }
}
