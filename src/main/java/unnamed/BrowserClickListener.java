/*
 * Opens the browser activity with a fixed URI, enabling its component first. If the component had
 * been disabled, BrowserResetTask disables it again after 10000 ms, so the click enables it only
 * temporarily.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syderia.IntelliDictBrowser.ui.activities.IntelliBrowserActivity;
import com.syderia.intellidict.modules.FragmentTranslationTools;

import java.util.Timer;

public final class BrowserClickListener implements View.OnClickListener {
	final FragmentTranslationTools tools;

	public BrowserClickListener(FragmentTranslationTools tools) {
		this.tools = tools;
	}

	@Override
	public final void onClick(View paramView) {
		boolean wasEnabled = tools.getComponentState(IntelliBrowserActivity.class);
		tools.setComponentState(true, IntelliBrowserActivity.class);
		Intent localIntent = new Intent(tools.getActivity(),
				IntelliBrowserActivity.class);
		localIntent.setData(Uri.parse("http://intelli.web"));
		tools.startActivity(localIntent);
		if (!wasEnabled) {
			new Timer().schedule(new BrowserResetTask(this), 10000L);
		}
	}
}
