package unnamed;

/**
 * Receives the HTTP status StatusNotifyingWebView gets for the page it opens; 0 means no answer.
 */
public interface StatusCallback {
    void onStatusChanged(int status);
}
