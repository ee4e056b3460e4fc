/*
 * When the bar's popup closes, clears the bar's menu-showing flag and tells the host, if one is
 * set.
 */
package unnamed;

import android.widget.PopupMenu;

import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;

final class PhoneUrlBarMenuDismissListener implements PopupMenu.OnDismissListener
{
    private PhoneUrlBarMenuClick owner;

    PhoneUrlBarMenuDismissListener(PhoneUrlBarMenuClick click)
    {
        owner = click;
    }

    @Override
    public final void onDismiss(PopupMenu menu)
    {
        // A popup that is no longer stored on the bar is ignored when it closes, so it cannot
        // clear the flag of the current popup.
        if(menu == PhoneUrlBar.getPopupMenu(owner.urlBar))
        {
            PhoneUrlBar.setMenuShowing(owner.urlBar, false);
            if(PhoneUrlBar.getUrlBarHost(owner.urlBar) != null)
                PhoneUrlBar.getUrlBarHost(owner.urlBar).setDropdownShown(PhoneUrlBar.isMenuShowing(owner.urlBar));
        }
    }
}
