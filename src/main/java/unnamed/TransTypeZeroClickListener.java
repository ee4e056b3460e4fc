/*
 * Click handler that stores translation type 0. It shows no message and ignores its constructor
 * argument.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentGeneralPreferences;

public final class TransTypeZeroClickListener implements View.OnClickListener {

	public TransTypeZeroClickListener(FragmentGeneralPreferences preferences) {}

	@Override
	public final void onClick(View v) {
		AppSettings.setTranslationType(0);
	}
}
