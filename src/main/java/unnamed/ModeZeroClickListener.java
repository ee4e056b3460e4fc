package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentGeneralPreferences;

public final class ModeZeroClickListener implements View.OnClickListener {

	/**
	 * The preferences argument is accepted but not stored, so it matches the other listeners'
	 * constructor shape.
	 */
	public ModeZeroClickListener(FragmentGeneralPreferences preferences) {}

	@Override
	public final void onClick(View v) {
		AppSettings.setTranslationType(0);
	}
}
