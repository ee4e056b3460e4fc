package unnamed;

import android.view.View;

import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;

public final class PhoneUrlBarTitleClick implements View.OnClickListener
{
    private PhoneUrlBar urlBar;

    public PhoneUrlBarTitleClick(PhoneUrlBar bar)
    {
        urlBar = bar;
    }

    /**
     * Always opens the url field, whatever view was clicked.
     */
    @Override
    public final void onClick(View v)
    {
        // The title layout, title and url all open the url field.
        urlBar.showUrlInput();
    }
}
