/*
 * Scheduled 500 ms after the last edit outside type 2; the translation runs on a new thread,
 * leaving the timer thread free.
 */
package unnamed;

import java.util.TimerTask;

final class DelayedSearchTask extends TimerTask {

	private SearchTextWatcher owner;
	private String query;

	DelayedSearchTask(SearchTextWatcher owner, String query) {
		super();
		this.owner = owner;
		this.query = query;
	}

	@Override
	public final void run() {
		new Thread(new LookupRunnable(owner, query)).start();
	}
}
