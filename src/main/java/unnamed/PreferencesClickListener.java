/*
 * A click handler that keeps the main activity and a fragment class name, and on each click starts
 * the fragment dialog activity with that name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syderia.intellidict.FragmentDialogActivity;
import com.syderia.intellidict.MainActivity;

/**
 * Opens a preference screen, the fragment class it is given, in the fragment dialog.
 */
public final class PreferencesClickListener implements View.OnClickListener {

	private MainActivity activity;
	private String fragment;

	public PreferencesClickListener(MainActivity activity, String fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, FragmentDialogActivity.class);
		// The dialog activity reads the class name under the "fragment" key;
		// TransPanelClickListener sends the same keys with scrollview false.
		intent.putExtra("fragment", fragment);
		intent.putExtra("scrollview", true);
		activity.startActivity(intent);
	}
}
