/*
 * Stores the chosen target language through AppSettings. It reads the item from the preferences'
 * toLangSpinner and converts it with String.valueOf, so a null item is stored as "null".
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syderia.intellidict.modules.FragmentGeneralPreferences;

public final class ToLanguageSpinnerListener implements AdapterView.OnItemSelectedListener {
	private FragmentGeneralPreferences preferences;
	
	public ToLanguageSpinnerListener(FragmentGeneralPreferences prefs){
		preferences = prefs;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view, int i,
			long l) {
		AppSettings.setToLanguage(String.valueOf(preferences.toLangSpinner.getSelectedItem()));
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {
	}

}
