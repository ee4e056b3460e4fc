/*
 * Starts a translation on click. It reads the input text and the names of the selected source and
 * target languages. If the text is not blank, it runs a TranslateTask on a new thread so the
 * translation stays off the UI thread.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationPanel;

public final class TranslateClickListener implements View.OnClickListener {

    final FragmentTranslationPanel panel;
    public TranslateClickListener(FragmentTranslationPanel panel){
        this.panel=panel;
    }

    @Override
    public final void onClick(View paramView)
    {
        String text = FragmentTranslationPanel.getTranslationBox(panel).getText().toString();
        String fromLang = FragmentTranslationPanel.getFromLangSpinner(panel).getSelectedItem().toString();
        String toLang = FragmentTranslationPanel.getToLangSpinner(panel).getSelectedItem().toString();
        if (text.trim().length() > 0)
            new Thread(new TranslateTask(this, text, fromLang, toLang)).start();
    }

}
