package unnamed;

import android.view.View;

import com.syderia.intellidict.controls.DownloadView;

/**
 * Stop button handler. It hides the controls, shows the start layout, cancels the view's download
 * instead of pausing it, and clears the shared busy flag.
 */
public final class DownloadStopClickListener implements View.OnClickListener {
    private DownloadView view;

    public DownloadStopClickListener(DownloadView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
    	this.view.controlsLayout.setVisibility(View.INVISIBLE);
        this.view.startLayout.setVisibility(View.VISIBLE);
        DownloadView.getDownload(this.view).cancel();
        DownloadView.setBusy(false);
    }
}
