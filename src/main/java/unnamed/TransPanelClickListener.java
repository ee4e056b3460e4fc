/*
 * On click, starts the fragment dialog activity from the tools fragment, with the translation
 * panel's class name as its fragment extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syderia.intellidict.FragmentDialogActivity;
import com.syderia.intellidict.modules.FragmentTranslationTools;

/**
 * Opens the clipboard translation panel (FragmentTranslationPanel without the texttrans extra).
 */
public final class TransPanelClickListener implements View.OnClickListener {
	private FragmentTranslationTools tools;

	public TransPanelClickListener(FragmentTranslationTools tools) {
		this.tools = tools;
	}

	@Override
	public final void onClick(View view) {
		Intent localIntent = new Intent(tools.getActivity(),
				FragmentDialogActivity.class);
		// NEW_TASK lets the activity start outside an existing task, and CLEAR_TOP finishes the
		// activities above a running instance so the intent goes to that instance.
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_FROM_BACKGROUND);
		localIntent.putExtra(
				"fragment",
				"com.syderia.intellidict.modules.FragmentTranslationPanel");
		localIntent.putExtra("scrollview", false);
		tools.startActivity(localIntent);
	}
}
