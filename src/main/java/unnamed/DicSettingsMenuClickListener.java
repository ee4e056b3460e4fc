/*
 * Click handler for the dictionary settings button. It opens a popup menu anchored to the clicked
 * view and filled from the dic_settings menu. Item clicks go to DicSettingsMenuItemClickListener,
 * which reaches the activity through this listener.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;

import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;

public final class DicSettingsMenuClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	public DicSettingsMenuClickListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		PopupMenu popup = new PopupMenu(this.activity, v);
	    MenuInflater inflater = popup.getMenuInflater();
	    inflater.inflate(R.menu.dic_settings, popup.getMenu());
	    popup.setOnMenuItemClickListener(new DicSettingsMenuItemClickListener(this));
	    popup.show();
	}
}
