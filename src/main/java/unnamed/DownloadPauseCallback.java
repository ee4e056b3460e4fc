package unnamed;

/**
 * Told when a download is paused, with the bytes kept and the bytes in all.
 */
public interface DownloadPauseCallback {
    /**
     * total is 0 if the pause comes before the server has answered.
     */
    void onProgress(long current, long total);
}
