/*
 * Submits the tablet url bar when Enter is pressed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.syderia.IntelliDictBrowser.ui.views.TabletUrlBar;

public final class TabletUrlBarKeyListener implements View.OnKeyListener
{
    private TabletUrlBar urlBar;

    public TabletUrlBarKeyListener(TabletUrlBar bar)
    {
        urlBar = bar;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Only Enter's key-down submits and is consumed. Its key-up and all other keys return
        // false and pass on.
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
        {
            TabletUrlBar.submitUrl(urlBar);
            return true;
        }
        return false;
    }
}
