package unnamed;

import android.view.View;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentTranslationServices;

/**
 * Opens the help message of the floating window.
 */
public final class FloatingHelpClickListener implements View.OnClickListener {
    private FragmentTranslationServices services;

    public FloatingHelpClickListener(FragmentTranslationServices services) {
        this.services = services;
    }

    @Override
    public final void onClick(View v) {
        // Needs the fragment to be attached; getActivity() is null otherwise.
        AppCore.showMessageWithLink(this.services.getActivity().getString(R.string.help_air), this.services.getActivity().getString(R.string.public_string_help), "", true);
    }
}
