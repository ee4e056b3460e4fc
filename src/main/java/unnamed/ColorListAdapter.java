/*
 * Adapts a list of ThemeColor entries into plain colored rows, one per entry, each filled with the
 * entry's backgroundColor.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

public final class ColorListAdapter extends BaseAdapter
{
    private Activity activity;
    private List<ThemeColor> items;

    public ColorListAdapter(Activity activity, List<ThemeColor> colors)
    {
        this.activity = activity;
        items = colors;
    }

    @Override
    public final int getCount()
    {
        // A null list counts as empty, so the list never asks this adapter for a row.
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position)
    {
        return items != null ? items.get(position) : null;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View newView = null;

        if(items != null)
        {
            ThemeColor currentColor = items.get(position);
            // convertView is ignored, and each call builds a fresh View.
            newView = new View(activity);
            // Color.parseColor accepts strings such as "#RRGGBB" and throws
            // IllegalArgumentException on anything it cannot parse.
            newView.setBackgroundColor(Color.parseColor(currentColor.backgroundColor));
            // The row height is whatever AppCore.dpToPx returns for 50, cast down to whole pixels.
            newView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) AppCore.dpToPx(50.0F)));
        }

        return newView;
    }
}
