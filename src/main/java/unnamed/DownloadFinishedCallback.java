package unnamed;

/**
 * Told when a download has been saved, with the path of the file.
 */
public interface DownloadFinishedCallback {
    /**
     * Called on the main thread after the status becomes "finished".
     */
    void onDownloadFinished(String path, Download event);
}
