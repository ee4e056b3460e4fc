/*
 * Saves the source-language spinner's selection to AppSettings on every selection; clearing the
 * selection leaves the stored value as it was.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syderia.intellidict.modules.FragmentGeneralPreferences;

public final class FromLanguageSpinnerListener implements AdapterView.OnItemSelectedListener
{
	private FragmentGeneralPreferences	preferences;

	public FromLanguageSpinnerListener(FragmentGeneralPreferences	preferences)
	{
		this.preferences = preferences;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3)
	{
		// The value comes from fromLangSpinner rather than the callback arguments; String.valueOf
		// turns a null item into "null".
		AppSettings.setFromLanguage(String.valueOf(this.preferences.fromLangSpinner.getSelectedItem()));
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final void onNothingSelected(AdapterView<?> arg0)
	{
	}
}
