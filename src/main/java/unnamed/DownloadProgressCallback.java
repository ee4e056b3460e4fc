/*
 * Shows each progress report as a whole percentage in the bar and label, then passes the raw
 * values on to the progress listener if one is set.
 */
package unnamed;

import com.syderia.intellidict.controls.DownloadView;

public final class DownloadProgressCallback implements ProgressCallback {
    private DownloadView view;

    public DownloadProgressCallback(DownloadView view) {
        this.view = view;
    }

    @Override
    public final void onProgress(long progress, long total, long expectedLength) {
        // E.g. 512 of 2048 is 0.25, giving 25. The int cast truncates, so 2047 of 2048 shows 99.
        int prg = (int) (((float) progress / total) * 100);
        this.view.progressBar.setProgress(prg);
        this.view.progressLabel.setText(String.valueOf(prg) + "%");
        if (DownloadView.getProgressListener(this.view) != null) {
            DownloadView.getProgressListener(this.view)
                    .onProgress(progress, total, expectedLength);
        }
    }
}
