package unnamed;

import android.view.View;

import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;

public final class PhoneUrlBarRefreshClick implements View.OnClickListener
{
    private PhoneUrlBar urlBar;

    public PhoneUrlBarRefreshClick(PhoneUrlBar bar)
    {
        urlBar = bar;
    }

    @Override
    public final void onClick(View v)
    {
        // Refresh, stop and search buttons all share handleActionClick, which picks the action
        // itself.
        urlBar.handleActionClick();
    }
}
