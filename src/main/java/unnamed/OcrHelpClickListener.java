package unnamed;

import android.view.View;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentOcrPreferences;

public final class OcrHelpClickListener implements View.OnClickListener {

    private FragmentOcrPreferences fragment;

    public OcrHelpClickListener(FragmentOcrPreferences paramFragment){
        this.fragment=paramFragment;
    }

    @Override
    public final void onClick(View paramView)
    {
        AppCore.showMessage(fragment.getActivity().getString(R.string.ocr_pref_help), fragment.getActivity().getString(R.string.public_string_help));
    }

}
