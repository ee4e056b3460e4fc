package unnamed;

import android.webkit.WebView;

/**
 * Posted from the interception thread: reads the view's user agent on the UI thread for the next
 * Jsoup fetches.
 */
final class InterceptNotifyRunnable implements Runnable
{
    private BrowserWebViewClient owner;
    private WebView view;

    InterceptNotifyRunnable(BrowserWebViewClient owner, WebView view)
    {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run()
    {
        // The user agent is read here, on the UI thread, where WebView settings have to be
        // accessed.
        owner.userAgent = view.getSettings().getUserAgentString();
    }
}
