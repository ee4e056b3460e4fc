/*
 * Click handler that shows the OCR help text under a help title through AppCore.showMessage.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentTranslationTools;

public final class OcrToolHelpClickListener implements View.OnClickListener {

    private FragmentTranslationTools tools;

    public OcrToolHelpClickListener(FragmentTranslationTools paramFragment){
        this.tools=paramFragment;
    }

    @Override
    public final void onClick(View paramView)
    {
        // Needs the fragment attached, since getActivity() returns null otherwise.
        AppCore.showMessage(tools.getActivity().getString(R.string.ocr_pref_help), tools.getActivity().getString(R.string.public_string_help));
    }

}
