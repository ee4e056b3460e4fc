/*
 * Shows the OCR preferences help text under the generic help title, reading both string resources
 * through the fragment's activity at click time.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentOcrPreferences;

public final class OcrHelpClickListener implements View.OnClickListener {

    private FragmentOcrPreferences fragment;

    public OcrHelpClickListener(FragmentOcrPreferences fragment){
        this.fragment=fragment;
    }

    @Override
    public final void onClick(View v)
    {
        AppCore.showMessage(fragment.getActivity().getString(R.string.ocr_pref_help), fragment.getActivity().getString(R.string.public_string_help));
    }

}
