/*
 * Restarts the main activity: it starts a fresh MainActivity with CLEAR_TOP and NEW_TASK, clears
 * the version-seen setting, then finishes the current instance.
 */
package unnamed;

import android.content.Intent;

import com.syderia.intellidict.MainActivity;

public final class RestartAppRunnable implements Runnable
{
    private com.syderia.intellidict.MainActivity activity;

    public RestartAppRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // The setting is cleared before finish, while this instance is still running.
        AppSettings.setVersionSeen(false);
        activity.finish();
    }
}
