package unnamed;

import android.view.View;

import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;

public final class PhoneUrlBarSearchClick implements View.OnClickListener
{
    private PhoneUrlBar urlBar;

    public PhoneUrlBarSearchClick(PhoneUrlBar bar)
    {
        urlBar = bar;
    }

    @Override
    public final void onClick(View v)
    {
        // Same handler as refresh and stop; the action chosen comes from the bar's state.
        urlBar.handleActionClick();
    }
}
