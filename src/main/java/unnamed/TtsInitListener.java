/*
 * Init callback for AppCore's text-to-speech engine; the status is ignored.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

final class TtsInitListener implements TextToSpeech.OnInitListener 
{
	public final void onInit(int status)
	{
	}
}
