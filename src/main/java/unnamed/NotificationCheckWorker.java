/*
 * Scheduled job body that fetches notifications when LinkBuilder reports them enabled, at most
 * once per five minutes by the last_notifi_check time in the Syderia preferences. restoreSession
 * first rebuilds the SDK state from the last saved init if the process started without it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class NotificationCheckWorker extends ContextInitializer
{
    @Override
    public final synchronized void initialize(Context paramContext)
    {
        if (LinkBuilder.isEnabled(paramContext))
        {
            SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("Syderia", 0);
            long lastCheck = localSharedPreferences.getLong("last_notifi_check", 0L);
            // check at most once every five minutes
            if (((System.currentTimeMillis() - lastCheck) / 1000L / 60L >= 5L) && (SyderiaSdk.restoreSession(paramContext)))
            {
                SyderiaSdk.checkNotifications();
                // Written only after a check was started, so a failed restore lets the next run
                // try again.
                localSharedPreferences.edit().putLong("last_notifi_check", System.currentTimeMillis()).commit();
            }
        }
    }
}
