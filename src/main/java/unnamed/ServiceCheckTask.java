/*
 * Each run is synchronized and stops early when the session cannot be restored. A saved
 * notification queue is read from private preferences, broadcast to this package only, and then
 * removed. The static checked flag keeps later runs from reading the queue again. Support messages
 * are fetched on every run that gets past the restore.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.syderia.sdk.models.SupportMessage;

import java.util.List;

/**
 * Job body. It restores the SDK session, delivers a newly saved notification queue (unless a
 * notification was already opened since) and announces new support messages.
 */
public final class ServiceCheckTask extends ContextInitializer
{
    public static boolean checked = false;

    @Override
    public final synchronized void initialize(Context context)
    {
        if (!SyderiaSdk.restoreSession(context))
            return;
        SharedPreferences prefs = context.getSharedPreferences("Syderia", Context.MODE_PRIVATE);
        // checked is set only after a non-blank queue has been sent, so a blank or missing queue
        // is checked again on the next run.
        if (!checked)
        {
            String notifications = prefs.getString(LinkBuilder.NOTIFICATIONS, "");
            if (notifications.trim().length() > 0)
            {
                Intent intent = new Intent("com.syderia.sdk.notification");
                intent.setPackage(context.getPackageName());
                intent.putExtra("data", notifications);
                context.sendBroadcast(intent);
                // commit writes at once, so the queue is already gone when checked is set.
                prefs.edit().remove(LinkBuilder.NOTIFICATIONS).commit();
                checked = true;
            }
        }
        List<SupportMessage> messages = SyderiaSdk.receiveSupportMessages();
        if ((messages != null) && (messages.size() > 0))
        {
            Intent intent = new Intent("com.syderia.sdk.notification");
            intent.setPackage(context.getPackageName());
            intent.putExtra("newMessage", messages.size());
            context.sendBroadcast(intent);
        }
    }
}
