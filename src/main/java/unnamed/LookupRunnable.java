/*
 * Thread body used by both delayed tasks to translate the captured query for the watcher's footer.
 */
package unnamed;

final class LookupRunnable implements Runnable {
	LookupRunnable(SearchTextWatcher owner, String query) {
		this.owner = owner;
		this.query = query;
	}

	private SearchTextWatcher owner;
	private String query;

	@Override
	public final void run() {
		AppCore.translate(query, owner.footer, 100);
	}

}
