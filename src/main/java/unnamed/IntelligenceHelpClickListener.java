/*
 * Click handler that calls AppCore.showMessageWithLink with the intelli_pref_code_help and
 * public_string_help strings, both read from the hosting activity, plus an empty third argument
 * and true.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentIntelligencePreferences;

public final class IntelligenceHelpClickListener implements View.OnClickListener {
    private FragmentIntelligencePreferences preferences;

    public IntelligenceHelpClickListener(FragmentIntelligencePreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View v) {
        AppCore.showMessageWithLink(this.preferences.getActivity().getString(R.string.intelli_pref_code_help), this.preferences.getActivity().getString(R.string.public_string_help), "", true);
    }
}
