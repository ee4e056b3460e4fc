package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syderia.intellidict.modules.FragmentGeneralPreferences;

public final class SpeedSpinnerListener implements AdapterView.OnItemSelectedListener {
	private FragmentGeneralPreferences preferences;
	
	public SpeedSpinnerListener(FragmentGeneralPreferences prefs){
		preferences = prefs;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view, int i,
			long l) {
		// Position maps to rate, but positions 2 and 3 are not in ascending order: 2 gives 1.5 and
		// 3 gives 1.0. Positions beyond 4 leave the speed unchanged.
		switch (preferences.speechSpeedSpinner.getSelectedItemPosition()) {
		case 0:
			AppSettings.setSpeechSpeed(0.1f);
			break;

		case 1:
			AppSettings.setSpeechSpeed(0.5f);
			break;

		case 2:
			AppSettings.setSpeechSpeed(1.5f);
			break;

		case 3:
			AppSettings.setSpeechSpeed(1.0f);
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
