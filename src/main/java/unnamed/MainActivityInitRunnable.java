/*
 * Finishes main-activity startup by calling MainActivity.finishStartup. Any exception it throws is
 * caught and dropped, so the calling thread carries on.
 */
package unnamed;

import com.syderia.intellidict.MainActivity;

public final class MainActivityInitRunnable implements Runnable
{
    private com.syderia.intellidict.MainActivity activity;

    public MainActivityInitRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        try
        {
            MainActivity.finishStartup(activity);
        }
        catch(Exception ignored)
        {
        }
    }
}
