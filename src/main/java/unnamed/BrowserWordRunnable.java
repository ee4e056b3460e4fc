package unnamed;

import android.app.Activity;

/**
 * Hands a tapped word to the app's lookup on the UI thread.
 */
final class BrowserWordRunnable implements Runnable
{
    private Activity activity;
    private String word;

    BrowserWordRunnable(Activity activity, String word)
    {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public void run()
    {
        // Posted to the UI thread by BrowserJsBridge.
        AppUtils.notifyInstance(activity, word);
    }
}
