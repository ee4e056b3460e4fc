/*
 * Speaks the input box text aloud. The TTS language is first set to the selected translator's
 * language, then AppCore.speak receives the current text.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationPanel;

public final class SpeakTextClickListener implements View.OnClickListener {

    private FragmentTranslationPanel panel;
    public SpeakTextClickListener(FragmentTranslationPanel paramFragment){
        this.panel =paramFragment;
    }

    @Override
    public final void onClick(View paramView) {
        AppCore.setTtsLanguage(AppCore.getTranslator().getSelected().language);
        AppCore.speak(FragmentTranslationPanel.getTranslationBox(panel).getText().toString());
    }

}
