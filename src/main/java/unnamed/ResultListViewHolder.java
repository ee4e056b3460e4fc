/*
 * Caches one result row's icon, title and description views, which ResultListAdapter fills in when
 * it first inflates the row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ResultListViewHolder {
    public ImageView image;
    public TextView title;
    public TextView description;

    public ResultListViewHolder(ResultListAdapter resultListAdapter) {
    }
}
