/*
 * Forwards a click on a SimpleListAdapter row to the ListView's OnItemClickListener. It passes the
 * position captured at bind time as both the position and the id, matching
 * SimpleListAdapter.getItemId.
 */
package unnamed;

import android.view.View;

final class ListItemClickListener implements View.OnClickListener {
    private SimpleListAdapter adapter;
    private int position;
    private int row;

    ListItemClickListener(SimpleListAdapter simpleListAdapter, int position) {
        this.adapter = simpleListAdapter;
        this.row = position;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listView.getOnItemClickListener().onItemClick(this.adapter.listView, view, this.position, this.position);
    }
}
