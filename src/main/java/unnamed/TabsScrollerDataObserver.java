/*
 * Data set observer that makes the scroller refresh whenever the observed data changes;
 * invalidation only calls the base method and does not refresh.
 */
package unnamed;

import android.database.DataSetObserver;

import com.syderia.IntelliDictBrowser.ui.views.TabsScroller;

public final class TabsScrollerDataObserver extends DataSetObserver {
    private TabsScroller scroller;

    public TabsScrollerDataObserver(TabsScroller scroller) { super(); this.scroller = scroller; }

    @Override
    public final void onChanged() {
        super.onChanged();
        scroller.refresh();
    }

    @Override
    public final void onInvalidated() {
        super.onInvalidated();
    }
}
