/*
 * Handles items of the dictionary settings popup. Backup and restore are handed to MainActivity,
 * and help shows a dismissible help dialog.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;

final class DicSettingsMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
	private DicSettingsMenuClickListener clickListener;
	
	DicSettingsMenuItemClickListener(DicSettingsMenuClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	
	@Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Item IDs not listed here fall through with no action.
        switch (item.getItemId()) {
        case R.id.action_dic_settings_backup:
            MainActivity.backupDics(clickListener.activity);
            break;
        case R.id.action_dic_settings_restore:
            MainActivity.restoreDics(clickListener.activity);
            break;
        case R.id.action_dic_settings_help:
            AppCore.showDismissibleMessage(clickListener.activity.getString(R.string.drawer_back_restore_help), clickListener.activity.getString(R.string.public_string_help), "", true, true);
            break;
        }
        // Every item returns false, handled ones included, so the popup is told the click was not
        // consumed.
        return false;
    }
}
