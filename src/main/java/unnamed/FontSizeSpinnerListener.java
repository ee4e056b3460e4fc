/*
 * Handles selections on the preferences screen's font size spinner. It reads the chosen item from
 * that spinner, casts it to String and stores it through AppSettings.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syderia.intellidict.modules.FragmentGeneralPreferences;

public final class FontSizeSpinnerListener implements AdapterView.OnItemSelectedListener {
	private FragmentGeneralPreferences preferences;
	
	public FontSizeSpinnerListener(FragmentGeneralPreferences prefs){
		preferences = prefs;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view, int i,
			long l) {
		// The item is read from the preferences field rather than from the callback arguments. A
		// non-String item would make the cast throw.
		AppSettings.setFontSize((String) preferences.fontSizeSpinner.getSelectedItem());
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {

	}

}
