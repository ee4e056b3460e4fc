/*
 * Maps the speech speed spinner's position to a rate stored through AppSettings. The position is
 * read from the preferences' spinner field, not from the callback's arguments.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syderia.intellidict.modules.FragmentGeneralPreferences;

public final class SpeedSpinnerListener implements AdapterView.OnItemSelectedListener {
	private FragmentGeneralPreferences preferences;
	
	public SpeedSpinnerListener(FragmentGeneralPreferences prefs){
		preferences = prefs;
	}
	
	/**
	 * Every selection overwrites the stored speed, including the one delivered when the spinner is
	 * first set up.
	 */
	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view, int i,
			long l) {
		// Positions follow the spinner: 1.0, 0.5, 1.5, 0.1, 2.0. Positions beyond 4 leave the
		// speed unchanged.
		switch (preferences.speechSpeedSpinner.getSelectedItemPosition()) {
		case 0:
			AppSettings.setSpeechSpeed(1.0f);
			break;

		case 1:
			AppSettings.setSpeechSpeed(0.5f);
			break;

		case 2:
			AppSettings.setSpeechSpeed(1.5f);
			break;

		case 3:
			AppSettings.setSpeechSpeed(0.1f);
			break;

		case 4:
			AppSettings.setSpeechSpeed(2.0f);
			break;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {

	}

}
