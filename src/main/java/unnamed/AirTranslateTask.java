package unnamed;

import com.syderia.intellidict.services.AirWindow;

import java.util.TimerTask;

/**
 * Timer task of TranslationTextWatcher: translates the text into the AirWindow on the timer's
 * thread and adds it to the history.
 */
final class AirTranslateTask extends TimerTask {
    private final AirWindow window;
    private final String text;

    AirTranslateTask(AirWindow window, String text) {
        this.window = window;
        this.text = text;
    }

    @Override
    public final void run() {
        AppCore.translate(this.text, this.window, 100);
        try {
            // Each run sets a new HistoryStore on the window. A failure while saving history is
            // dropped, so the translation stays.
            AirWindow.setHistory(this.window, new HistoryStore()).addHistory(this.text, "");
        } catch (Exception e) {
        }
    }
}
