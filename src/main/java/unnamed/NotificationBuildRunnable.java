/*
 * Builds and posts a notification for each JSON object in the array, on the thread that
 * NotificationRunnable starts. Every notification uses the same fixed id, so each one replaces the
 * one before and the last item built stays shown.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

final class NotificationBuildRunnable implements Runnable
{
    private NotificationRunnable outer;
    private NotificationManager manager;
    private JSONArray items;
    private Context context;

    NotificationBuildRunnable(NotificationRunnable runnable)
    {
        outer = runnable;
        manager = outer.manager;
        items = outer.items;
        context = outer.context;
    }

    @Override
    public final void run()
    {
        for(int i = 0; i < items.length(); i++)
        {
            try
            {
                JSONObject item = items.getJSONObject(i);
                try
                {
                    // The previous notification is cancelled first. If that fails, the error is
                    // printed and the build still goes ahead.
                    manager.cancel(8789);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                try
                {
                    long startTime = System.currentTimeMillis();
                    Notification notification = SyderiaSdk.buildNotification(context, item);
                    long finishTime = System.currentTimeMillis();
                    // The elapsed time is floored to whole seconds, so a build of 1500 ms logs as
                    // "1s".
                    long totalTime = (finishTime - startTime) / 1000L;
                    Log.e("Notification Build : ", totalTime + "s");
                    manager.notify(8789, notification);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            catch(Exception e)
            {
                // An entry that is not a JSON object is printed and skipped, and the loop goes on
                // with the next index.
                e.printStackTrace();
            }
        }
    }
}
