/*
 * Opens FragmentDialogActivity hosting the translation panel fragment without a scroll view and
 * with the texttrans flag. CLEAR_TOP clears any activities above an existing instance in the task
 * instead of stacking another.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syderia.intellidict.FragmentDialogActivity;
import com.syderia.intellidict.modules.FragmentTranslationTools;

public final class TextTranslationClickListener implements View.OnClickListener {
	private FragmentTranslationTools tools;
	
    public TextTranslationClickListener(FragmentTranslationTools tools) {
		this.tools = tools;
	}
	

	@Override
	public final void onClick(View view) {
		Intent localIntent = new Intent(tools.getActivity(),
				FragmentDialogActivity.class);
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_FROM_BACKGROUND);
		localIntent.putExtra(
				"fragment",
				"com.syderia.intellidict.modules.FragmentTranslationPanel");
		localIntent.putExtra("scrollview", false);
		localIntent.putExtra("texttrans", true);
		tools.startActivity(localIntent);
	}
}
