/*
 * Finish callback for a DownloadView. It notifies the saved finished listener, posts runnables
 * that hide the controls and show the start layout on the UI thread, clears the busy flag, then
 * notifies the current finished listener.
 */
package unnamed;

import com.syderia.intellidict.controls.DownloadView;

public final class DownloadFinishCallback implements DownloadFinishedCallback {
    final DownloadView view;

    public DownloadFinishCallback(DownloadView view) {
        this.view = view;
    }

    @Override
    public final void onDownloadFinished(String path, Download download) {
        if (DownloadView.getSavedFinishedListener(this.view) != null)
            DownloadView.getSavedFinishedListener(this.view).onDownloadFinished(path, download);
        DownloadView.getActivity(this.view).runOnUiThread(new HideControlsOnDoneRunnable(this));
        DownloadView.getActivity(this.view).runOnUiThread(new ShowStartLayoutOnDoneRunnable(this));
        // setBusy is called on the class with no view, so the busy flag is shared by all download
        // views.
        DownloadView.setBusy(false);
        if (DownloadView.getFinishedListener(this.view) != null)
            DownloadView.getFinishedListener(this.view).onDownloadFinished(path, download);
    }
}
