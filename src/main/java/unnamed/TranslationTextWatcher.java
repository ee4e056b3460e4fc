package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.syderia.intellidict.services.AirWindow;

/**
 * Shows the clear button while the AirWindow input has text, and translates the text about
 * 500 ms after the last change.
 */
public final class TranslationTextWatcher implements TextWatcher {
    private AirWindow window;

    public TranslationTextWatcher(AirWindow window) {
        this.window = window;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        final String text = s.toString();
        // The button follows the raw length, so input of only spaces shows it but is not
        // translated.
        AirWindow.getClearButton(this.window).setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        // The timer is reset on every change before anything is scheduled, which gives the 500 ms
        // delay after the last edit.
        AirWindow.setTimer(this.window, AppCore.resetTimer(AirWindow.getTimer(this.window)));
        if (text.trim().length() > 0) {
            // The text is captured when the change happens, so the task translates that snapshot
            // even if the input changes later.
            AirWindow.getTimer(this.window).schedule(new AirTranslateTask(this.window, text), 500);
        } else {
            // An emptied input empties the result list.
            this.window.onTranslationEnd(null);
        }
    }
}
