/*
 * Click handler that branches on the show-type setting. When it is on, a TranslationToast with the
 * first test string appears over the preferences activity. When it is off, MessageDialogActivity
 * is started with the second test string under the "restxt" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syderia.intellidict.MessageDialogActivity;
import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentIntelligencePreferences;

public final class IntelligenceTestClickListener implements View.OnClickListener {
    private FragmentIntelligencePreferences preferences;

    public IntelligenceTestClickListener(FragmentIntelligencePreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View v) {
        if (AppSettings.isShowType()) {
            TranslationToast.show(this.preferences.getActivity().getString(R.string.intelli_pref_code_showtest1), this.preferences.activity);
        } else {
            Intent intent = new Intent(this.preferences.activity, MessageDialogActivity.class);
            intent.putExtra("restxt", this.preferences.getActivity().getString(R.string.intelli_pref_code_showtest2));
            this.preferences.startActivity(intent);
        }
    }
}
