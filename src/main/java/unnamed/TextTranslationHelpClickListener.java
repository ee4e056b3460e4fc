/*
 * Shows the text translation help string in a message with a fixed title and logs a Help analytics
 * event with value 1.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationTools;

public final class TextTranslationHelpClickListener implements
		View.OnClickListener {
	private FragmentTranslationTools tools;

	public TextTranslationHelpClickListener(FragmentTranslationTools tools) {
		this.tools = tools;
	}

	@Override
	public final void onClick(View paramView) {
		AppCore.showMessage(
				this.tools
						.getString(com.syderia.intellidict.R.string.help_text_translation), "راهنما");
		AppCore.sendAnalyticsEvent("Help", "Text", "Translationhelp",
				1L);
	}
}
