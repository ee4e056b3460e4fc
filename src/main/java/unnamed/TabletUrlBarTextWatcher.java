/*
 * After any text change, marks the tablet url bar as edited and switches its action button to the
 * go icon; the other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syderia.IntelliDictBrowser.ui.views.TabletUrlBar;

public final class TabletUrlBarTextWatcher implements TextWatcher
{
    private TabletUrlBar urlBar;

    public TabletUrlBarTextWatcher(TabletUrlBar bar)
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
        TabletUrlBar.setUrlEdited(urlBar, true);
        TabletUrlBar.getActionButton(urlBar).setImageResource(LinkBuilder.goIcon);
    }
}
