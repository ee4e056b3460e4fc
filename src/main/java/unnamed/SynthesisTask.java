/*
 * Reads the configured synthesis address and, when it is not blank, posts a SynthesisPoster to the
 * UI thread to load it. Any failure is swallowed.
 */
package unnamed;

import com.syderia.intellidict.modules.FragmentGeneralPreferences;

public final class SynthesisTask implements Runnable {	
	final FragmentGeneralPreferences preferences;
	
	public SynthesisTask(FragmentGeneralPreferences prefs){
		preferences = prefs;
	}
	
	@Override
	public final void run() {
		try {
			String url = ConfigReader.getValue("synthesisadd");

			if (url.trim().length() > 0) {
				preferences.getActivity().runOnUiThread(new SynthesisPoster(this, url));
			}

		} catch (Exception e) {
		}		
	}

}
