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
    public final synchronized void initialize(Context paramContext)
    {
        try
        {
            String str = paramContext.getSharedPreferences("Syderia", 0).getString(LinkBuilder.NOTIFICATIONS, "");
            if (str.trim().length() <= 0)
                return;
            JSONArray localJSONArray = new JSONArray(str);
            Handler localHandler = new Handler(Looper.getMainLooper());
            for (int i = 0; i < localJSONArray.length(); i++)
            {
                JSONObject localJSONObject = localJSONArray.optJSONObject(i);
                if (localJSONObject == null)
                    continue;
                String image = localJSONObject.optString("image", "");
                if (image.trim().length() > 0)
                    localHandler.post(new ImageLoadTask(paramContext, image));
                String icon = localJSONObject.optString("icon", "");
                if (icon.trim().length() > 0)
                    localHandler.post(new IconLoadTask(paramContext, icon));
            }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
