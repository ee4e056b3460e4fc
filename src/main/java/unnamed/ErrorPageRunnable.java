package unnamed;

import android.webkit.WebView;

/**
 * Loads the bundled error page in the web view; posted so that it runs on the UI thread.
 */
final class ErrorPageRunnable implements Runnable {
    private WebView webView;

    ErrorPageRunnable(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        // Loads from the app's asset folder, so no network is needed.
        this.webView.loadUrl("file:///android_asset/error.html");
    }
}
