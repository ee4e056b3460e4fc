/*
 * Start callback for a DownloadView. It asks the view's overwrite listener whether to skip a file
 * that is already there. On a true answer it posts runnables that hide the controls and show the
 * start layout, and that answer is returned to the caller.
 */
package unnamed;

import com.syderia.intellidict.controls.DownloadView;

public final class DownloadStartCallback implements DownloadOverwriteCallback {
    final DownloadView view;

    public DownloadStartCallback(DownloadView view) {
        this.view = view;
    }

    @Override
    public final boolean onDownloadStarted(String fileName, long expectedLength) {
        boolean result = false;
        // With no overwrite listener the result is false, so the file is downloaded again.
        if (DownloadView.getOverwriteListener(this.view) != null) {
            result = DownloadView.getOverwriteListener(this.view)
                    .onDownloadStarted(fileName, expectedLength);
            if (result) {
                DownloadView.getActivity(this.view)
                        .runOnUiThread(new HideControlsOnSkipRunnable(this));
                DownloadView.getActivity(this.view).runOnUiThread(new ShowStartLayoutOnSkipRunnable(this));
            }
        }
        return result;
    }
}
