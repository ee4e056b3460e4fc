/*
 * Routes a tapped popup item to the bar's menu activity through onOptionsItemSelected and returns
 * that result as whether the click was handled.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;

final class PhoneUrlBarMenuItemListener implements PopupMenu.OnMenuItemClickListener
{
    private PhoneUrlBarMenuClick owner;

    PhoneUrlBarMenuItemListener(PhoneUrlBarMenuClick click)
    {
        owner = click;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        return PhoneUrlBar.getMenuActivity(owner.urlBar).onOptionsItemSelected(item);
    }
}
