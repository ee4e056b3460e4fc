/*
 * Handles a choice in the speech-language popup opened by SpeechButtonClickListener, calling the
 * panel's speak with "fa" for the Persian item or "en" for the English item.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.syderia.intellidict.R;

final class SpeechLanguageMenuListener implements PopupMenu.OnMenuItemClickListener {
    private SpeechButtonClickListener owner;

    SpeechLanguageMenuListener(SpeechButtonClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_speech_persian:
                this.owner.panel.speak("fa");
                break;
            case R.id.action_speech_english:
                this.owner.panel.speak("en");
                break;
        }

        // Unmatched ids fall through; returning false marks the click as not consumed.
        return false;
    }
}
