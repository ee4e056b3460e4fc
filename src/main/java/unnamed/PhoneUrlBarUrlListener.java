/*
 * Mirrors a url change into the phone url bar and moves the cursor to the end, which is index 19
 * for a 19-character url.
 */
package unnamed;

import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;

public final class PhoneUrlBarUrlListener implements OnUrlChangeListener
{
    private PhoneUrlBar urlBar;

    public PhoneUrlBarUrlListener(PhoneUrlBar bar)
    {
        urlBar = bar;
    }

    @Override
    public final void onUrlChanged(String url)
    {
        urlBar.setUrl(url);
        PhoneUrlBar.getUrlInput(urlBar).setSelection(url.length());
    }
}
