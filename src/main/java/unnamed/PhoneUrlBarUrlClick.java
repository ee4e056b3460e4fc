package unnamed;

import android.view.View;

import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;

public final class PhoneUrlBarUrlClick implements View.OnClickListener
{
    private PhoneUrlBar urlBar;

    public PhoneUrlBarUrlClick(PhoneUrlBar bar)
    {
        urlBar = bar;
    }

    @Override
    public final void onClick(View v)
    {
        // Same handler as the title layout and title.
        urlBar.showUrlInput();
    }
}
