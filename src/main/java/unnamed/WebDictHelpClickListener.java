/*
 * On click, shows the web dictionary help text from the tools fragment's resources under a fixed
 * title, then logs a help analytics event with the value 1.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationTools;

public final class WebDictHelpClickListener implements View.OnClickListener {
	private FragmentTranslationTools tools;

	public WebDictHelpClickListener(FragmentTranslationTools tools) {
		this.tools = tools;
	}

	@Override
	public final void onClick(View paramView) {
		AppCore.showMessage(
				this.tools.getString(com.syderia.intellidict.R.string.help_webdict), "راهنما");
		AppCore.sendAnalyticsEvent("Help", "Web Dictionary",
				"Web Dictionary Help", 1L);
	}
}
