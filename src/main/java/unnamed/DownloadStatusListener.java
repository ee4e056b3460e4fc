/*
 * Relays the end of a download to a DownloadView. It clears the busy flag and passes the event
 * first to the saved stop listener, with the view as sender, then to the stop listener with the
 * original sender. Finally it queues UI-thread runnables that hide the controls layout and then
 * show the start layout.
 */
package unnamed;

import com.syderia.intellidict.controls.DownloadView;

public final class DownloadStatusListener implements DownloadListener {
    final DownloadView view;

    public DownloadStatusListener(DownloadView dv) {
        this.view = dv;
    }

    @Override
    public final void onDownloadEvent(String message, Download download, Object sender) {
        DownloadView.setBusy(false);
        if (DownloadView.getSavedStopListener(view) != null) {
            DownloadView.getSavedStopListener(view).onDownloadEvent(message, download, view);
        }
        if (DownloadView.getStopListener(view) != null) {
            DownloadView.getStopListener(view).onDownloadEvent(message, download, sender);
        }
        DownloadView.getActivity(view).runOnUiThread(new HideViewRunnable(this));
        DownloadView.getActivity(view).runOnUiThread(new ShowViewRunnable(this));
    }
}
