package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

/**
 * Visited pages of the browser, used for the url bars' suggestions.
 */
public final class BrowserHistory
{
    /**
     * Rows (_id, url, title), most visited first; with a filter only urls or titles containing it.
     */
    public static Cursor querySuggestions(ContentResolver resolver, String filter)
    {
        String[] projection = new String[] { "_id", "url", "title" };
        // With no filter, every visited page is returned.
        if (filter == null)
            return resolver.query(BrowserProvider.HISTORY_URI, projection, null, null, "visits DESC, date DESC");
        // The filter goes in as a bound argument, so it is not read as SQL. A % or _ in it still
        // acts as a LIKE wildcard.
        String like = "%" + filter + "%";
        return resolver.query(BrowserProvider.HISTORY_URI, projection, "url LIKE ? OR title LIKE ?",
                new String[] { like, like }, "visits DESC, date DESC");
    }

    /**
     * Counts one visit of the url and keeps its latest title.
     */
    public static void addVisit(ContentResolver resolver, String url, String title)
    {
        // Null or empty urls are not recorded.
        if (url == null || url.length() == 0)
            return;

        int visits = 0;
        long id = -1;
        Cursor c = resolver.query(BrowserProvider.HISTORY_URI, new String[] { "_id", "visits" }, "url = ?",
                new String[] { url }, null);
        // A null cursor counts as no existing row, so the url is inserted.
        if (c != null)
        {
            // If several rows match, only the first one is updated.
            if (c.moveToFirst())
            {
                id = c.getLong(0);
                visits = c.getInt(1);
            }
            c.close();
        }

        ContentValues values = new ContentValues();
        values.put("url", url);
        // Without a title, the url is stored as the title.
        values.put("title", title != null ? title : url);
        // For example, a url seen 3 times is stored with visits 4, and a new url starts at 1.
        values.put("visits", visits + 1);
        values.put("date", System.currentTimeMillis());
        if (id >= 0)
            resolver.update(BrowserProvider.HISTORY_URI, values, "_id = ?", new String[] { String.valueOf(id) });
        else
            resolver.insert(BrowserProvider.HISTORY_URI, values);
    }
}
