/*
 * Submits the phone url bar when a suggestion is picked. The row's position and id are unused, so
 * any pick calls PhoneUrlBar.submitUrl.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;

public final class PhoneUrlBarItemClick implements AdapterView.OnItemClickListener
{
    private PhoneUrlBar urlBar;

    public PhoneUrlBarItemClick(PhoneUrlBar bar)
    {
        urlBar = bar;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        PhoneUrlBar.submitUrl(urlBar);
    }
}
