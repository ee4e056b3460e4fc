/*
 * Stores the switch's checked state as the OCR light setting on each change; the fragment given to
 * the constructor is not kept.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syderia.intellidict.modules.FragmentOcrPreferences;

public final class OcrCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public OcrCheckedChangeListener(FragmentOcrPreferences fragment){
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        AppSettings.setOCRLight(isChecked);
    }

}
