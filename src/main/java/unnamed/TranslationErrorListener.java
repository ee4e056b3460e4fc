/*
 * Loads the bundled error page into the translation web panel when the reported status code is 0;
 * any other code is ignored.
 */
package unnamed;

import com.syderia.intellidict.modules.FragmentTranslationPanel;

public final class TranslationErrorListener implements ResultCodeListener   {

    private FragmentTranslationPanel panel;

    public TranslationErrorListener(FragmentTranslationPanel panel)
    {
        this.panel=panel;
    }



    @Override
    public final void onStatusChanged(int paramInt)
    {
        if (paramInt == 0)
            FragmentTranslationPanel.getTransPanel(panel).loadUrl("file:///android_asset/error.html");
    }

}
