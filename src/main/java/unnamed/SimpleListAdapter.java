/*
 * Adapter for a plain text list of RecordRow items that shows each row's "m" field in a centered
 * TextView. Rows are recycled through a SimpleListViewHolder kept in the view tag. Each bind
 * attaches a ListItemClickListener, which forwards the click to the ListView's item listener with
 * the row's position.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syderia.intellidict.R;

import java.util.List;

public final class SimpleListAdapter extends ArrayAdapter {
    private Activity activity;
    private List<RecordRow> items;
    ListView listView;
    private int textColor;

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    public SimpleListAdapter(Activity activity, List<RecordRow> items, ListView listView) {
        super(activity, R.layout.layout_simple_list_item, items);
        this.textColor = -1;
        this.activity = activity;
        this.items = items;
        this.listView = listView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        SimpleListViewHolder holder;
        try {
            if (row != null) {
                holder = (SimpleListViewHolder) row.getTag();
            } else {
                row = this.activity.getLayoutInflater().inflate(R.layout.layout_simple_list_item, null, true);
                holder = new SimpleListViewHolder(this, row);
                if (this.textColor != -1) {
                    holder.textView.setTextColor(this.textColor);
                }
                row.setTag(holder);
            }
            // Replaced on every bind because a recycled row would otherwise report the position it
            // was first bound to.
            row.setOnClickListener(new ListItemClickListener(this, position));
            // Returns the row unbound when the list is empty.
            if (this.items.size() <= 0) {
                return row;
            }
            RecordRow item = this.items.get(position);
            try {
                holder.textView.setText(item.getField("m").toString());
            } catch (Exception e) {
            }
            return row;
        } catch (Exception e2) {
            return row;
        }
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position, which ListItemClickListener also passes as the id.
        return position;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }
}
