package unnamed;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * Bridge the rewritten pages call with a tapped word. JavaScript calls it off the UI thread, so
 * the lookup is posted to the activity.
 */
public final class BrowserJsBridge
{
    /** Name the bridge is registered under in each tab. */
    public static final String NAME = "IntelliDict";

    private Activity activity;

    public BrowserJsBridge(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Only annotated methods are reachable from page JavaScript. The word is passed on exactly as
     * the page sent it.
     */
    @JavascriptInterface
    public final void onWordClick(String word)
    {
        activity.runOnUiThread(new BrowserWordRunnable(activity, word));
    }
}
