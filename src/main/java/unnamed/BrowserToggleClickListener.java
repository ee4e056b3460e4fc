/*
 * Flips the browser activity component between enabled and disabled on each click; unlike
 * BrowserClickListener, it opens nothing and schedules no reset.
 */
package unnamed;

import android.view.View;

import com.syderia.IntelliDictBrowser.ui.activities.IntelliBrowserActivity;
import com.syderia.intellidict.modules.FragmentTranslationTools;

public final class BrowserToggleClickListener implements View.OnClickListener {
	private FragmentTranslationTools tools;
	
    public BrowserToggleClickListener(FragmentTranslationTools tools) {
		
		this.tools = tools;
	}



	@Override
	public final void onClick(View paramView) {
		boolean wasEnabled = tools.getComponentState(IntelliBrowserActivity.class);
		tools.setComponentState(!wasEnabled, IntelliBrowserActivity.class);
	}
}
