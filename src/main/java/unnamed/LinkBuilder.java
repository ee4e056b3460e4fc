package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.syderia.sdk.NotificationClick;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Decodes link targets made by ParcelUtils.encode, builds the SDK's notifications and keeps the
 * SDK's notification queue.
 */
public final class LinkBuilder
{
    public static final int goIcon = com.syderia.intellidict.R.drawable.ic_go;

    /** Key of the saved notification queue in the "Syderia" preferences. */
    static final String NOTIFICATIONS = "notifications";

    /**
     * Exact inverse of ParcelUtils.encode(key, s).
     */
    public static String build(String key, String s)
    {
        // The key bytes repeat over the text: byte i is XORed with key byte i % key length. The
        // length check avoids a division by zero in that modulo.
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        // Each byte is two hex characters, so an odd trailing character is dropped.
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++)
        {
            // Each pair parses to 0..255. A non-hex pair throws NumberFormatException.
            int v = Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
            // Worked example: with key "a" (0x61), the pairs "a2c8" give 0xc3 0xa9, which is "é"
            // in UTF-8.
            b[i] = (byte)(v ^ (k.length > 0 ? k[i % k.length] : 0));
        }
        return new String(b, StandardCharsets.UTF_8);
    }

    /**
     * Builds the notification for one SDK item ("id", "title", "message", "uri", "image", "icon").
     * Tapping or dismissing it is reported to NotificationClick. Images are used only when already
     * cached.
     */
    public static Notification build(Context context, JSONObject item)
    {
        String id = item.optString("id", "");
        String title = item.optString("title", "");
        String message = item.optString("message", "");
        String uri = item.optString("uri", "");

        // Open and close go to the same receiver, told apart by the "open" or "close" extra. Both
        // carry the item's uri and id.
        Intent open = new Intent(context, NotificationClick.class);
        open.putExtra("open", true);
        open.putExtra("uri", uri);
        open.putExtra("id", id);
        Intent close = new Intent(context, NotificationClick.class);
        close.putExtra("close", true);
        close.putExtra("uri", uri);
        close.putExtra("id", id);

        // Request codes 1 and 2 keep the open and close PendingIntents apart. PendingIntent
        // matching ignores extras, so equal codes would make them one.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(com.syderia.intellidict.R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, 1, open, PendingIntent.FLAG_UPDATE_CURRENT))
                .setDeleteIntent(PendingIntent.getBroadcast(context, 2, close, PendingIntent.FLAG_UPDATE_CURRENT));

        // Missing or uncached images are skipped rather than fetched, so building never waits on
        // the network.
        Bitmap icon = cached(item.optString("icon", ""));
        if (icon != null)
            builder.setLargeIcon(icon);
        Bitmap image = cached(item.optString("image", ""));
        if (image != null)
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image).setSummaryText(message));
        else
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        return builder.build();
    }

    private static Bitmap cached(String url)
    {
        // A blank or whitespace-only url gives null without asking the cache.
        if (url.trim().length() <= 0)
            return null;
        return UrlImageViewHelper.getCachedBitmap(url);
    }

    /**
     * Keeps the last fetched notifications (a JSON array) in the "Syderia" preferences.
     */
    public static void saveNotifications(Context context, String notifications)
    {
        // commit writes synchronously, so the queue is on disk when this returns.
        context.getSharedPreferences("Syderia", Context.MODE_PRIVATE).edit().putString(NOTIFICATIONS, notifications).commit();
    }

    /**
     * Notification checks run only while the network is connected.
     */
    public static boolean isEnabled(Context context)
    {
        return AppCore.isNetworkConnected(context);
    }
}
