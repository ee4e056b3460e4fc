/*
 * On click, passes the web service help text and the help title to AppCore.showMessageWithLink;
 * both strings are read from the hosting activity.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentTranslationServices;

/**
 * Opens the help message of the web service.
 */
public final class WebHelpClickListener implements View.OnClickListener {
    private FragmentTranslationServices services;

    public WebHelpClickListener(FragmentTranslationServices services) {
        this.services = services;
    }

    @Override
    public final void onClick(View v) {
        // getActivity is used twice here, so the fragment has to be attached when the click
        // arrives.
        AppCore.showMessageWithLink(this.services.getActivity().getString(R.string.help_web), this.services.getActivity().getString(R.string.public_string_help), "", true);
    }
}
