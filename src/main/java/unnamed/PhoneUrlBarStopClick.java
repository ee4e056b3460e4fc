package unnamed;

import android.view.View;

import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;

public final class PhoneUrlBarStopClick implements View.OnClickListener
{
    private PhoneUrlBar urlBar;

    public PhoneUrlBarStopClick(PhoneUrlBar bar)
    {
        urlBar = bar;
    }

    @Override
    public final void onClick(View v)
    {
        // Same handler as refresh and search; the action chosen comes from the bar's state.
        urlBar.handleActionClick();
    }
}
