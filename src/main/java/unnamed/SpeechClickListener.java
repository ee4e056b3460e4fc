/*
 * On click, reads the input text and speaks it; blank or whitespace-only input is ignored.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.services.AirWindow;

/**
 * Speaks the AirWindow input in the language of the selected dictionary.
 */
public final class SpeechClickListener implements View.OnClickListener {
    private AirWindow window;

    public SpeechClickListener(AirWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        String text = this.window.translationInput.getText().toString();
        if (text.trim().length() > 0) {
            // The TTS language is set first, so the text is spoken in the language of the
            // currently selected dictionary.
            AppCore.setTtsLanguage(AppCore.getTranslator().getSelected().language);
            AppCore.speak(text);
        }
    }
}
