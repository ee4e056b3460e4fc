/*
 * Fires 3000 ms after the last edit. It puts a new HistoryStore on the footer, records the query
 * with an empty second value and notifies the translation listener if one is set.
 */
package unnamed;

import com.syderia.intellidict.modules.FragmentMainFooter;

import java.util.TimerTask;

final class HistoryAddTask extends TimerTask {
	private SearchTextWatcher owner;
	private String query;

	HistoryAddTask(SearchTextWatcher owner, String query) {
		super();
		this.owner = owner;
		this.query = query;
	}

	@Override
	public final void run() {
		try {
			FragmentMainFooter.getActivityOf(owner.footer);
			FragmentMainFooter.setHistoryStore(
					owner.footer,
					new HistoryStore());
			FragmentMainFooter
					.getHistoryStoreOf(owner.footer)
					.addHistory(
							query,
							"");
			if (FragmentMainFooter.getTranslationListener(owner.footer) != null)
				FragmentMainFooter.getTranslationListener(owner.footer)
						.onHistoryAdded(
								query);
		} catch (Exception localException) {
		}

		// With payment on and sessionFlag off, each run reloads settings, adds one to usageCount
		// and saves it, even if the history step threw. SearchTextWatcher compares this count to
		// usageLimit.
		if ((AppCore.paymentEnabled) && (!AppCore.sessionFlag)) {
			AppCore.settings = AppCore.settings
					.load(FragmentMainFooter
							.getActivityOf(owner.footer));
			AppCore.settings.usageCount += 1;
			AppCore.settings
					.save(FragmentMainFooter.getActivityOf(owner.footer));
		}
	}
}
