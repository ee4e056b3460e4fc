/*
 * Reads the saved notification queue from the Syderia preferences. For each entry with a non-blank
 * image or icon URL, it posts an ImageLoadTask or IconLoadTask to the main looper, so the loading
 * itself runs later on the main thread. A blank or missing queue returns at once. A parse error is
 * printed, and any entries after it are not handled.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Job body. It caches the images and icons of the saved notifications, on the main looper.
 */
public final class ImageCheckTask extends ContextInitializer
{
    @Override
    public final synchronized void initialize(Context context)
    {
        try
        {
            String saved = context.getSharedPreferences("Syderia", 0).getString(LinkBuilder.NOTIFICATIONS, "");
            if (saved.trim().length() <= 0)
                return;
            JSONArray notifications = new JSONArray(saved);
            Handler handler = new Handler(Looper.getMainLooper());
            for (int i = 0; i < notifications.length(); i++)
            {
                JSONObject notification = notifications.optJSONObject(i);
                // optJSONObject gives null for entries that are not JSON objects, and those
                // entries are skipped.
                if (notification == null)
                    continue;
                String image = notification.optString("image", "");
                if (image.trim().length() > 0)
                    handler.post(new ImageLoadTask(context, image));
                String icon = notification.optString("icon", "");
                if (icon.trim().length() > 0)
                    handler.post(new IconLoadTask(context, icon));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
