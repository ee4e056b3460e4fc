package unnamed;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

/**
 * The browser screen as seen by BrowserWebViewClient.
 */
public interface BrowserHost
{
    /**
     * Called by the web view client when a page starts and finishes loading.
     */
    public void notifyPageStarted(WebView view, String url);
    public void notifyPageFinished(WebView view, String url);
    public Activity getActivity();
    /**
     * Called off the UI thread, so it only returns a field.
     */
    public View getView();
}
