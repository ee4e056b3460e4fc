/*
 * Timer task that turns the browser activity component back off, scheduled by BrowserClickListener
 * ten seconds after it enabled the component.
 */
package unnamed;

import com.syderia.IntelliDictBrowser.ui.activities.IntelliBrowserActivity;

import java.util.TimerTask;

final class BrowserResetTask extends TimerTask {
	private BrowserClickListener owner;

	BrowserResetTask(BrowserClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.tools.setComponentState(false, IntelliBrowserActivity.class);
	}
}
