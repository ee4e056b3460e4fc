/*
 * Click handler that shows the clipboard translation help text under a help title through
 * AppCore.showMessageWithLink, taking both strings from the fragment's activity.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentTranslationServices;

/**
 * Opens the help message of the clipboard translation.
 */
public final class IntelligentServiceHelpClickListener implements View.OnClickListener {
    private FragmentTranslationServices services;

    public IntelligentServiceHelpClickListener(FragmentTranslationServices services) {
        this.services = services;
    }

    @Override
    public final void onClick(View v) {
        // Needs the fragment attached, since getActivity() returns null otherwise.
        AppCore.showMessageWithLink(this.services.getActivity().getString(R.string.intelli_pref_code_help), this.services.getActivity().getString(R.string.public_string_help), "", true);
    }
}
