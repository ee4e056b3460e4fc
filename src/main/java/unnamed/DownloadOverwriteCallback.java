package unnamed;

/**
 * Asked when the file to download is already there; true means it was handled and the download
 * does not run.
 */
public interface DownloadOverwriteCallback {
    /**
     * Called on the thread that calls start(), before any request is made.
     */
    boolean onDownloadStarted(String path, long length);
}
