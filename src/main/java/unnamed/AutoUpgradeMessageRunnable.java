/*
 * Runs the automatic-upgrade step: it sets the AppSettings perm flag and AppCore.sessionFlag,
 * shows the upgrade message, then starts MainActivity's upgrade task.
 */
package unnamed;

import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;

final class AutoUpgradeMessageRunnable implements Runnable
{
    private AutoUpgradeScheduleRunnable outer;

    AutoUpgradeMessageRunnable(AutoUpgradeScheduleRunnable runnable)
    {
        outer = runnable;
    }

    @Override
    public final void run()
    {
        AppSettings.setPerm(true);
        AppCore.sessionFlag = true;
        // Each "@" in the string resource becomes a line break, so "a@b" shows as two lines.
        AppCore.showMessageDialog(outer.activity.getString(R.string.auto_upgrade_message).replace("@", "\n"));
        try
        {
            // A failure to start the task is swallowed, and the flags and dialog set above stay as
            // they are.
            MainActivity.getUpgradeTask(outer.activity).start();
        }
        catch(Exception ignored)
        {

        }
    }
}
