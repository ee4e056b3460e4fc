package unnamed;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.CompoundButton;

import com.syderia.intellidict.modules.FragmentGeneralPreferences;

public final class TtsCheckedListener implements
		CompoundButton.OnCheckedChangeListener {

	private FragmentGeneralPreferences preferences;

	public TtsCheckedListener(
			FragmentGeneralPreferences prefs) {
		preferences = prefs;
	}

	/**
	 * Stores the TTS option unless the screen is being populated. When it is
	 * turned on, asks the TTS engine to check its data (request code 5).
	 */
	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Skipped while the screen is being filled, so setting the switch from stored values does
		// not write back or launch the check.
		if (!FragmentGeneralPreferences.isPopulating(preferences)) {
			if (isChecked) {
				AppSettings.setUsingTTS(true);
				Intent checkIntent = new Intent();
				checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
				// The result comes back to the fragment's onActivityResult with request code 5,
				// which must match there.
				preferences.startActivityForResult(checkIntent, 5);
			} else {
				AppSettings.setUsingTTS(false);
			}
		}

	}

}
