/*
 * Empties both the panel's input box and its result box when the bound view is clicked, reaching
 * each through the panel's static accessors; nothing else in the panel is touched.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationPanel;

public final class ClearTranslationClickListener implements View.OnClickListener {


    private FragmentTranslationPanel panel;
    public ClearTranslationClickListener(FragmentTranslationPanel paramFragment){
        panel=paramFragment;
    }

    @Override
    public final void onClick(View paramView)
    {
        FragmentTranslationPanel.getTranslationBox(panel).setText("");
        FragmentTranslationPanel.getResultBox(panel).setText("");
    }

}
