package unnamed;

import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;

/**
 * Run on the UI thread after several empty lookups in a row: says the word was not found and
 * opens the dictionary download tab of the main screen.
 */
final class LookupFailureNotifier implements Runnable {
    /**
     * Any failure, including a current activity that is not MainActivity, is swallowed and nothing
     * is shown.
     */
    @Override
    public final void run() {
        try {
            MainActivity main = (MainActivity) AppCore.currentActivity;
            TranslationToast.show(main.getString(R.string.word_not_found), main);
            // The toast goes first, then the download tab opens.
            new OpenTabRunnable(main, "download").run();
        } catch (Exception e) {
        }
    }
}
