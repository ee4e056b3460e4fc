package unnamed;

/**
 * Asked with the text of a failed download; true means the server sent a message and the download
 * is given up (the partial file is deleted).
 */
public interface DownloadCallback {
    /**
     * Called on the main thread; returning true deletes the partial file.
     */
    boolean onError(String text);
}
