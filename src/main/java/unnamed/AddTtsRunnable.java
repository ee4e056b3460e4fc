/*
 * Reads the "ttsadd" config value and, if it holds any non-whitespace text, posts that text to the
 * UI thread for the preferences screen to load.
 */
package unnamed;

import com.syderia.intellidict.modules.FragmentGeneralPreferences;

public final class AddTtsRunnable implements Runnable
{
	final FragmentGeneralPreferences	preferences;

	public AddTtsRunnable(FragmentGeneralPreferences preferences)
	{
		this.preferences = preferences;
	}

	@Override
	public final void run()
	{
		// Any exception ends the run silently and nothing is posted.
		try
		{
			String text = ConfigReader.getValue("ttsadd");
			if (text.trim().length() > 0)
				preferences.getActivity().runOnUiThread(new TtsAddressApplyRunnable(this, text));
			return;
		}
		catch (Exception e)
		{
		}
	}

}
