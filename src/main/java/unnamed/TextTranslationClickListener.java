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
		localIntent.addFlags(268435456).addFlags(67108864)
				.addFlags(4);
		localIntent.putExtra(
				"fragment",
				"com.syderia.intellidict.modules.FragmentTranslationPanel");
		localIntent.putExtra("scrollview", false);
		localIntent.putExtra("texttrans", true);
		tools.startActivity(localIntent);
	}
}
