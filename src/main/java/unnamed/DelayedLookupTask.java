/*
 * Runs 2000 ms after the last edit; it speaks the query in the selected dictionary's language when
 * TTS is on, and in translation type 2 also translates it.
 */
package unnamed;

import java.util.TimerTask;

final class DelayedLookupTask extends TimerTask {

	private SearchTextWatcher owner;
	private String query;

	DelayedLookupTask(SearchTextWatcher owner, String query) {
		super();
		this.owner = owner;
		this.query = query;
	}

	@Override
	public final void run() {
		if (AppSettings.isUsingTTS()) {
			AppCore.setTtsLanguage(AppCore.getTranslator().getSelected().language);
			AppCore.speak(query);
		}
		if (AppSettings.getTranslationType() == 2) {
			new Thread(new LookupRunnable(owner, query)).start();
		}
	}
}
