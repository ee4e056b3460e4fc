package unnamed;

import android.widget.CompoundButton;

import com.syderia.intellidict.modules.FragmentOcrPreferences;

public final class OcrCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public OcrCheckedChangeListener(FragmentOcrPreferences paramFragment){
    }

    @Override
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
    {
        AppSettings.setOCRLight(paramBoolean);
    }

}
