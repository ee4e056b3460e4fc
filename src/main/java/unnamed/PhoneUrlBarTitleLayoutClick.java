package unnamed;

import android.view.View;

import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;

public final class PhoneUrlBarTitleLayoutClick implements View.OnClickListener
{
    private PhoneUrlBar urlBar;

    public PhoneUrlBarTitleLayoutClick(PhoneUrlBar bar)
    {
        urlBar = bar;
    }

    @Override
    public final void onClick(View v)
    {
        // The title layout, title and url all share showUrlInput, which opens the url field.
        urlBar.showUrlInput();
    }
}
