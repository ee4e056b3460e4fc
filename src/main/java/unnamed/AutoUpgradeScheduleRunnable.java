/*
 * Defers the upgrade message by posting it through a Handler tied to the looper of the thread that
 * calls run.
 */
package unnamed;

import android.os.Handler;

import com.syderia.intellidict.MainActivity;

public final class AutoUpgradeScheduleRunnable implements Runnable
{
    final MainActivity activity;

    public AutoUpgradeScheduleRunnable(MainActivity a)
    {
        activity = a;
    }

    @Override
    public final void run()
    {
        // new Handler() needs a Looper on the calling thread and throws without one.
        Handler handler = new Handler();
        handler.post(new AutoUpgradeMessageRunnable(this));
    }
}
