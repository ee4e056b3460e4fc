package unnamed;

import android.webkit.JavascriptInterface;

import com.syderia.intellidict.controls.StatusNotifyingWebView;

/**
 * Bridge exposed to page JavaScript that reports a request status code to the web view.
 */
public final class StatusJsInterface {
    final StatusNotifyingWebView view;

    public StatusJsInterface(StatusNotifyingWebView view) {
        this.view = view;
    }

    /**
     * JavaScript calls this on a non-UI thread, so the code is posted to the view.
     */
    @JavascriptInterface
    public final void notifyRequestStatus(int code) {
        // View.post also holds the code while the view is not attached, until it is.
        this.view.post(new StatusNotifyRunnable(this, code));
    }
}
