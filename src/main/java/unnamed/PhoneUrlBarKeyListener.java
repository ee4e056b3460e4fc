/*
 * Submits the phone url bar when Enter is pressed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;

public final class PhoneUrlBarKeyListener implements View.OnKeyListener
{
    private PhoneUrlBar urlBar;

    public PhoneUrlBarKeyListener(PhoneUrlBar bar)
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
            PhoneUrlBar.submitUrl(urlBar);
            return true;
        }
        return false;
    }
}
