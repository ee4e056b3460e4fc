package unnamed;

/**
 * Told of download progress: bytes so far, bytes in all, and the Content-Length of this response.
 */
public interface ProgressCallback {
    /**
     * total covers all the bytes; contentLength covers only this response.
     */
    void onProgress(long soFar, long total, long contentLength);
}
