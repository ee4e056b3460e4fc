/*
 * Back-button click handler that calls goBack on the URL bar's listener and skips the call when
 * the bar has no listener attached.
 */
package unnamed;

import android.view.View;

import com.syderia.IntelliDictBrowser.ui.views.TabletUrlBar;

public final class TabletUrlBarBackClick implements View.OnClickListener {
    private TabletUrlBar urlBar;

    public TabletUrlBarBackClick(TabletUrlBar bar) { urlBar = bar; }

    @Override
    public final void onClick(View view) {
        if (TabletUrlBar.getUrlBarListener(urlBar) != null) {
            TabletUrlBar.getUrlBarListener(urlBar).goBack();
        }
    }
}
