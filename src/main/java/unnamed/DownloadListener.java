package unnamed;

/**
 * Told when a download stops or fails, with the message ("cancel" when cancelled).
 */
public interface DownloadListener {
    /**
     * Called on the main thread; sender is the DownloadManager that made the download.
     */
    void onDownloadEvent(String message, Download event, Object sender);
}
