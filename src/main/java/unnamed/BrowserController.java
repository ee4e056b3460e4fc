package unnamed;

import android.app.Activity;

/**
 * Holds the running browser activity, whose options menu fills the phone url bar's popup.
 */
public final class BrowserController
{
    private static BrowserController instance;

    /**
     * Set by callers, and null until one does.
     */
    public Activity activity;

    /**
     * Created on the first call and then kept for the process.
     */
    public static BrowserController getInstance()
    {
        if (instance == null)
            instance = new BrowserController();
        return instance;
    }
}
