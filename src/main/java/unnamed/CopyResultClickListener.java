/*
 * Copies the current result box text to the system clipboard on click, then shows a confirmation
 * toast through the panel; an empty result copies an empty string.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationPanel;

public final class CopyResultClickListener implements View.OnClickListener {

    private FragmentTranslationPanel panel;

    public CopyResultClickListener(FragmentTranslationPanel paramFragment){
        this.panel =paramFragment;
    }

    @Override
    public final void onClick(View paramView) {
        // From API 11 the ClipData clipboard is used, with an empty label. Older releases only
        // offer the text clipboard in android.text, reached through the same CLIPBOARD_SERVICE
        // name, so the cast differs by branch.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
            ClipboardManager clipMan = (ClipboardManager) FragmentTranslationPanel.getHostContext(panel).getSystemService(Context.CLIPBOARD_SERVICE);
            clipMan.setPrimaryClip(ClipData.newPlainText("", FragmentTranslationPanel.getResultBox(panel).getText().toString()));
        }else{
        ((android.text.ClipboardManager) FragmentTranslationPanel.getHostContext(panel).getSystemService(Context.CLIPBOARD_SERVICE)).setText(FragmentTranslationPanel.getResultBox(panel).getText().toString());
        }
        panel.showToast("نتیجه ترجمه در حافظه موقت کپی شد");
    }

}
