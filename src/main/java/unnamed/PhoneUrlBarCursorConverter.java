/*
 * Turns a suggestion cursor row into text by reading its "url" column; the constructor does not
 * keep the bar it is given.
 */
package unnamed;

import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;

public final class PhoneUrlBarCursorConverter implements SimpleCursorAdapter.CursorToStringConverter
{
    public PhoneUrlBarCursorConverter(PhoneUrlBar bar)
    {
    }

    @Override
    public final CharSequence convertToString(Cursor cursor)
    {
        return cursor.getString(cursor.getColumnIndex("url"));
    }
}
