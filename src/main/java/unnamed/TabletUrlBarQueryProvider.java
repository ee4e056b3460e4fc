/*
 * Supplies suggestion cursors for the tablet url bar from BrowserHistory.querySuggestions, using
 * the bar's content resolver.
 */
package unnamed;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

import com.syderia.IntelliDictBrowser.ui.views.TabletUrlBar;

public final class TabletUrlBarQueryProvider implements FilterQueryProvider
{
    private TabletUrlBar urlBar;

    public TabletUrlBarQueryProvider(TabletUrlBar bar)
    {
        urlBar = bar;
    }

    @Override
    public final Cursor runQuery(CharSequence constraint)
    {
        // Null and empty input both query with null, so "" and null give the same query, while
        // "ab" queries with "ab".
        if(constraint != null && constraint.length() > 0)
            return BrowserHistory.querySuggestions(TabletUrlBar.getBarContext(urlBar).getContentResolver(), constraint.toString());
        else
            return BrowserHistory.querySuggestions(TabletUrlBar.getBarContext(urlBar).getContentResolver(), null);
    }
}
