/*
 * Click handler that first stores the type through AppSettings, then builds the description from
 * the fragment's activity. If getActivity returns null, the type is already stored.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentGeneralPreferences;

/**
 * Selects translation type 2 and shows its description.
 */
public final class TransTypeTwoClickListener implements View.OnClickListener {
	private FragmentGeneralPreferences preferences;

	public TransTypeTwoClickListener(FragmentGeneralPreferences prefs) {
		preferences = prefs;
	}

	@Override
	public final void onClick(View v) {
		AppSettings.setTranslationType(2);
		AppCore.showMessageDialog(preferences.getActivity().getString(R.string.general_pref_code_tarnstype_describe2));
	}

}
