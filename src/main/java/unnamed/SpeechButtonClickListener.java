/*
 * Click handler for the translation panel's speech button. When the panel reports voice
 * recognition as available and the host context has a network connection, it opens the
 * R.menu.speech_lang popup anchored to the clicked view, with SpeechLanguageMenuListener handling
 * the choice. Failing either check, the panel shows a toast for that check.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentTranslationPanel;

public final class SpeechButtonClickListener implements View.OnClickListener {
    final FragmentTranslationPanel panel;

    public SpeechButtonClickListener(FragmentTranslationPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        // Recognition is checked first, so when neither is available, the recognition toast is the
        // one shown.
        if (this.panel.checkVoiceRecognition()) {
            if (AppCore.isNetworkConnected(FragmentTranslationPanel.getHostContext(this.panel))) {
                PopupMenu popup = new PopupMenu(FragmentTranslationPanel.getHostContext(this.panel), v);
                popup.getMenuInflater().inflate(R.menu.speech_lang, popup.getMenu());
                popup.setOnMenuItemClickListener(new SpeechLanguageMenuListener(this));
                popup.show();
            } else this.panel.showToast("تبدیل گفتار به متن نیازمند اتصال به اینترنت می باشد");
        } else this.panel.showToast("تبدیل گفتار به متن در دستگاه شما غیرفعال می باشد");
    }
}
