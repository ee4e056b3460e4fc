/*
 * Static helpers for the reader and file lists. One starts the reader's PDF activity on a URI. The
 * others turn a timestamp into the device's local date and time format, and a byte count into a
 * short size label.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;

import java.util.Date;
import java.util.Locale;

/**
 * Opens documents in the reader and formats file dates and sizes.
 */
public final class IntentHelper
{
    public static int CATEGORY_TAB = 0;

    public static void handleViewIntent(Context context, Uri uri)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setClassName(context, "com.syderia.smartreader.core.PDFActivity");
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if(!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String formatDate(Context context, long time)
    {
        Date date = new Date(time);
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }

    public static String formatSize(long size)
    {
        long kb = 1024L;
        long mb = kb * 1024L;
        long gb = mb * 1024L;
        if(size >= gb)
            return String.format(Locale.US, "%.1f GB", (float)size / (float)gb);
        if(size >= mb)
        {
            float value = (float)size / (float)mb;
            // Above 100 units the fraction is dropped: 157,286,400 bytes prints as "150 MB", while
            // 1,572,864 bytes prints as "1.5 MB".
            return String.format(Locale.US, value > 100F ? "%.0f MB" : "%.1f MB", value);
        }
        if(size >= kb)
        {
            float value = (float)size / (float)kb;
            return String.format(Locale.US, value > 100F ? "%.0f KB" : "%.1f KB", value);
        }
        // Below 1024 the exact byte count is printed, for example "512 B".
        return String.format(Locale.US, "%d B", size);
    }
}
