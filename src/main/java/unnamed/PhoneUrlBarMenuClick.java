/*
 * On click, shows the phone url bar's popup menu, creating the PopupMenu lazily and letting an
 * activity fill and handle it like an options menu. The menu, the activity and the showing flag
 * live on the bar, and the item and dismiss listeners reach them through this object.
 */
package unnamed;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;

public final class PhoneUrlBarMenuClick implements View.OnClickListener
{
    final PhoneUrlBar urlBar;

    public PhoneUrlBarMenuClick(PhoneUrlBar bar)
    {
        urlBar = bar;
    }

    @Override
    public final void onClick(View v)
    {
        // With no activity set, the one held by the BrowserController instance is used.
        if(PhoneUrlBar.getMenuActivity(urlBar) == null)
            PhoneUrlBar.setMenuActivity(urlBar, BrowserController.getInstance().activity);

        if(PhoneUrlBar.getPopupMenu(urlBar) == null)
        {
            PhoneUrlBar.setPopupMenu(urlBar, new PopupMenu(PhoneUrlBar.getBarContext(urlBar), PhoneUrlBar.getMenuAnchor(urlBar)));
            PhoneUrlBar.getPopupMenu(urlBar).setOnMenuItemClickListener(new PhoneUrlBarMenuItemListener(this));
            PhoneUrlBar.getPopupMenu(urlBar).setOnDismissListener(new PhoneUrlBarMenuDismissListener(this));

            // If the activity declines to create the menu, the popup is dropped so the next click
            // builds it again.
            if(!PhoneUrlBar.getMenuActivity(urlBar).onCreateOptionsMenu(PhoneUrlBar.getPopupMenu(urlBar).getMenu()))
            {
                PhoneUrlBar.setPopupMenu(urlBar, null);
                return;
            }
        }

        Menu menu = PhoneUrlBar.getPopupMenu(urlBar).getMenu();
        // If onPrepareOptionsMenu returns false, the menu stays hidden and the showing flag is
        // left as it was.
        if(PhoneUrlBar.getMenuActivity(urlBar).onPrepareOptionsMenu(menu))
        {
            PhoneUrlBar.setMenuShowing(urlBar, true);
            PhoneUrlBar.getPopupMenu(urlBar).show();
            if(PhoneUrlBar.getUrlBarHost(urlBar) != null)
                PhoneUrlBar.getUrlBarHost(urlBar).setDropdownShown(PhoneUrlBar.isMenuShowing(urlBar));
        }
    }
}
