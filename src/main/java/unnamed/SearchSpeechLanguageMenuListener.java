/*
 * Handles a choice in the speech-language popup opened by SearchSpeechClickListener, passing "fa"
 * or "en" to the footer's speak method depending on the item picked.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.syderia.intellidict.R;

final class SearchSpeechLanguageMenuListener implements PopupMenu.OnMenuItemClickListener {
    private SearchSpeechClickListener owner;

    SearchSpeechLanguageMenuListener(SearchSpeechClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_speech_persian:
                this.owner.footer.speak("fa");
                break;
            case R.id.action_speech_english:
                this.owner.footer.speak("en");
                break;
        }
        // Other item ids do nothing; returning false reports the click as not consumed.
        return false;
    }
}
