/*
 * Item click listener that calls TabletUrlBar.submitUrl for the stored bar whichever item is
 * clicked; the position and id are not used.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syderia.IntelliDictBrowser.ui.views.TabletUrlBar;

public final class TabletUrlBarItemClickListener implements AdapterView.OnItemClickListener {
    private TabletUrlBar urlBar;

    public TabletUrlBarItemClickListener(TabletUrlBar bar) { urlBar = bar; }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TabletUrlBar.submitUrl(urlBar);
    }
}
