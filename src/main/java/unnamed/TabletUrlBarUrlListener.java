/*
 * Mirrors a url change into the tablet url bar and moves the cursor to the end, which is index 19
 * for a 19-character url.
 */
package unnamed;

import com.syderia.IntelliDictBrowser.ui.views.TabletUrlBar;

public final class TabletUrlBarUrlListener implements OnUrlChangeListener
{
    private TabletUrlBar urlBar;

    public TabletUrlBarUrlListener(TabletUrlBar bar)
    {
        urlBar = bar;
    }

    @Override
    public final void onUrlChanged(String url)
    {
        urlBar.setUrl(url);
        TabletUrlBar.getUrlInput(urlBar).setSelection(url.length());
    }
}
