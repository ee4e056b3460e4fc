/*
 * Click handler that shows a test message. It uses either a toast or MessageDialogActivity,
 * depending on AppSettings' show type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syderia.intellidict.MessageDialogActivity;
import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentGeneralPreferences;

public final class TestButtonListener implements View.OnClickListener {
	private FragmentGeneralPreferences preferences;

	public TestButtonListener(FragmentGeneralPreferences prefs) {
		preferences = prefs;
	}

	@Override
	public final void onClick(View v) {
		// In test mode a toast is shown; otherwise a dialog activity shows the second message.
		if (AppSettings.isShowType()) {
			TranslationToast.show(preferences.getActivity().getString(R.string.general_pref_code_showtest1),
				FragmentGeneralPreferences.activityOf(preferences));
		} else {
			Intent i = new Intent(
					FragmentGeneralPreferences.activityOf(preferences),
					MessageDialogActivity.class);
			// The dialog activity receives the second test message text under the extra key
			// "restxt".
			i.putExtra("restxt", preferences.getString(R.string.general_pref_code_showtest2));
			preferences.startActivity(i);
		}
	}

}
