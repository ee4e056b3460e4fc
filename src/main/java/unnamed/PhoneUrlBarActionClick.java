package unnamed;

import android.view.View;

import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;

public final class PhoneUrlBarActionClick implements View.OnClickListener
{
    private PhoneUrlBar urlBar;

    public PhoneUrlBarActionClick(PhoneUrlBar bar)
    {
        urlBar = bar;
    }

    @Override
    public final void onClick(View v)
    {
        // The action button is left to the host; with no host set the click does nothing.
        if(PhoneUrlBar.getUrlBarHost(urlBar) != null)
            PhoneUrlBar.getUrlBarHost(urlBar).onActionClicked();
    }
}
