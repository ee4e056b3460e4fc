/*
 * On click, shows the smart reader help text from the tools fragment's resources under a fixed
 * title, then logs a help analytics event with the value 1.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationTools;

public final class SmartReaderHelpClickListener implements View.OnClickListener {
	private FragmentTranslationTools tools;

	public SmartReaderHelpClickListener(FragmentTranslationTools tools) {
		this.tools = tools;
	}

	@Override
	public final void onClick(View paramView) {
		AppCore.showMessage(
				this.tools.getString(com.syderia.intellidict.R.string.help_smartreader), "راهنما");
		AppCore.sendAnalyticsEvent("Help", "Smart Reader",
				"Smart Reader Help", 1L);
	}
}
