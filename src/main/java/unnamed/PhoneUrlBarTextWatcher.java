/*
 * After any text change, marks the phone url bar as edited and switches its action button to the
 * go icon; the other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;

public final class PhoneUrlBarTextWatcher implements TextWatcher
{
    private PhoneUrlBar urlBar;

    public PhoneUrlBarTextWatcher(PhoneUrlBar bar)
    {
        urlBar = bar;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // TextWatcher fires on changes made by code as well as on typing.
        PhoneUrlBar.setUrlEdited(urlBar, true);
        PhoneUrlBar.getActionButton(urlBar).setImageResource(LinkBuilder.goIcon);
    }
}
