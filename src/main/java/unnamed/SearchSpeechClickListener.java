/*
 * Click handler for the footer's speech button, with three outcomes. If the translation field
 * holds non-blank text, the TTS language is set to the selected translator's language and the text
 * is spoken. Otherwise, when voice recognition is available and the network is connected, the
 * R.menu.speech_lang popup opens and SearchSpeechLanguageMenuListener handles the choice. Failing
 * those checks, a toast is shown, with one text for no network and another for no recognition.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentMainFooter;

public final class SearchSpeechClickListener implements View.OnClickListener {
    final FragmentMainFooter footer;

    public SearchSpeechClickListener(FragmentMainFooter fragment) {
        this.footer = fragment;
    }

    @Override
    public final void onClick(View view) {
        if ((FragmentMainFooter.getTranslationEditText(this.footer).getText().toString().trim().length() > 0)) {
            AppCore.setTtsLanguage(AppCore.getTranslator().getSelected().language);
            // The blank check trims the text, but the spoken text is the untrimmed field content.
            AppCore.speak(FragmentMainFooter.getTranslationEditText(this.footer).getText().toString());
        } else if (this.footer.checkVoiceRecognition()) {
            if (AppCore.isNetworkConnected(FragmentMainFooter.getActivityOf(this.footer))) {
                PopupMenu popup = new PopupMenu(FragmentMainFooter.getActivityOf(this.footer), view);
                popup.getMenuInflater().inflate(R.menu.speech_lang, popup.getMenu());
                popup.setOnMenuItemClickListener(new SearchSpeechLanguageMenuListener(this));
                popup.show();
            } else
                this.footer.showToast("تبدیل گفتار به متن نیازمند اتصال به اینترنت می باشد");
        } else {
            this.footer.showToast("تبدیل گفتار به متن در دستگاه شما غیرفعال می باشد");
        }
    }


}
