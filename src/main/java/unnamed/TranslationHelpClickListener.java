/*
 * Shows the translation panel help string in a message with a fixed title and logs a Help
 * analytics event with value 1.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationTools;

public final class TranslationHelpClickListener implements View.OnClickListener {
	private FragmentTranslationTools tools;

	public TranslationHelpClickListener(FragmentTranslationTools tools) {
		this.tools = tools;
	}

	@Override
	public final void onClick(View paramView) {
		AppCore.showMessage(
				this.tools.getString(com.syderia.intellidict.R.string.help_translation_panel), "راهنما");
		AppCore.sendAnalyticsEvent("Help", "Translation Panel",
				"Translation Panel Help", 1L);
	}
}
