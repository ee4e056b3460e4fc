/*
 * List adapter that keeps no copy of the tabs: it reads the count, each tab and the current index
 * live from IntelliBrowserActivity. Each row is bound by position, and that position is stored as
 * a tag on both the row and its close button. One onClick, shared by both views, turns the tag
 * back into a select or close request to the activity.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syderia.IntelliDictBrowser.ui.activities.IntelliBrowserActivity;
import com.syderia.IntelliDictBrowser.ui.components.CustomWebView;
import com.syderia.intellidict.R;

/**
 * Rows of the tabs panel: a tap selects the tab, the close button removes it.
 */
public final class BrowserTabsAdapter extends BaseAdapter implements View.OnClickListener
{
    private IntelliBrowserActivity activity;

    public BrowserTabsAdapter(IntelliBrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return activity.getTabCount();
    }

    @Override
    public Object getItem(int position)
    {
        return activity.getTab(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids shift when an earlier tab is closed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Reuses a recycled row when one is given; otherwise inflates tab_view without attaching
        // it, since the list attaches it.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_view, parent, false);
        CustomWebView tab = activity.getTab(position);
        String title = tab.getTitle();
        if (title == null || title.length() == 0)
            title = tab.getUrl();
        ((TextView) row.findViewById(R.id.tab_title)).setText(title);
        // Only the current tab's row is marked selected; setting the flag every time also clears
        // it on a row recycled from another position.
        row.setSelected(position == activity.getCurrentTabIndex());
        // Tags are rebound on every call because a recycled row still carries its old position.
        row.setTag(Integer.valueOf(position));
        row.setOnClickListener(this);
        View close = row.findViewById(R.id.tab_close);
        close.setTag(Integer.valueOf(position));
        close.setOnClickListener(this);
        return row;
    }

    @Override
    public void onClick(View v)
    {
        // The row and its close button both carry an Integer tag, so the cast holds for either
        // view; the view id tells them apart.
        int position = ((Integer) v.getTag()).intValue();
        if (v.getId() == R.id.tab_close)
            activity.requestCloseTab(position);
        else
            activity.selectTab(position);
    }
}
