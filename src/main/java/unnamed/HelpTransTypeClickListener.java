package unnamed;

import android.view.View;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentTranslationPro;

/**
 * Opens the help message of the translation mode.
 */
public final class HelpTransTypeClickListener implements View.OnClickListener {
    private FragmentTranslationPro pro;

    public HelpTransTypeClickListener(FragmentTranslationPro pro) {
        this.pro = pro;
    }

    @Override
    public final void onClick(View v) {
        // The fragment must be attached, since getActivity() is used without a null check; both
        // texts come from its string resources.
        AppCore.showMessageWithLink(this.pro.getActivity().getString(R.string.help_transtype), this.pro.getActivity().getString(R.string.public_string_help), "", true);
    }
}
