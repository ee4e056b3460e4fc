package unnamed;

import android.view.View;

import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;

public final class PhoneUrlBarHistoryClick implements View.OnClickListener
{
    private PhoneUrlBar urlBar;

    public PhoneUrlBarHistoryClick(PhoneUrlBar bar)
    {
        urlBar = bar;
    }

    @Override
    public final void onClick(View v)
    {
        // The history button only dismisses the host; with no host set the click does nothing.
        if(PhoneUrlBar.getUrlBarHost(urlBar) != null)
            PhoneUrlBar.getUrlBarHost(urlBar).dismiss();
    }
}
