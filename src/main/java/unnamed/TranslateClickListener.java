package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationPanel;

public final class TranslateClickListener implements View.OnClickListener {

    final FragmentTranslationPanel panel;
    public TranslateClickListener(FragmentTranslationPanel parameterb){
        this.panel=parameterb;
    }

    @Override
    public final void onClick(View paramView)
    {
        String str1 = FragmentTranslationPanel.getTranslationBox(panel).getText().toString();
        String str2 = FragmentTranslationPanel.getFromLangSpinner(panel).getSelectedItem().toString();
        String str3 = FragmentTranslationPanel.getToLangSpinner(panel).getSelectedItem().toString();
        if (str1.trim().length() > 0)
            new Thread(new TranslateTask(this, str1, str2, str3)).start();
    }

}
