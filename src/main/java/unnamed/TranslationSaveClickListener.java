package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationPanel;

public final class TranslationSaveClickListener implements View.OnClickListener {

    private FragmentTranslationPanel panel;
    public TranslationSaveClickListener(FragmentTranslationPanel paramFragment){
        this.panel =paramFragment;
    }

    @Override
    public final void onClick(View paramView) {
        AppCore.setTtsLanguage(AppCore.getTranslator().getCurrentLanguage().code);
        AppCore.speakText(FragmentTranslationPanel.getTranslationBox(panel).getText().toString());
    }

}
