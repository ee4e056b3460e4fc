/*
 * Carries the notification manager, the JSON items and the context to NotificationBuildRunnable,
 * which reads these fields, and starts that work on a new thread.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.syderia.intellidict.NotificationReceiver;

import org.json.JSONArray;

public final class NotificationRunnable implements Runnable
{
    final NotificationManager manager;
    final JSONArray items;
    final Context context;

    /**
     * The receiver argument is not stored.
     */
    public NotificationRunnable(NotificationReceiver receiver, NotificationManager manager, JSONArray items, Context context)
    {
        this.manager = manager;
        this.items = items;
        this.context = context;
    }

    @Override
    public final void run()
    {
        new Thread(new NotificationBuildRunnable(this)).start();
    }
}
