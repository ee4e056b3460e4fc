/*
 * Maps the intelligence interval spinner position to the transient-time setting: position 0 stores
 * "Auto", and positions 1 to 4 store "3", "5", "10" and "15".
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syderia.intellidict.modules.FragmentIntelligencePreferences;

public final class IntelligenceIntervalSelectedListener implements AdapterView.OnItemSelectedListener {

    public IntelligenceIntervalSelectedListener(FragmentIntelligencePreferences preferences) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Any other position leaves the stored value unchanged, and so does clearing the
        // selection; the fragment argument is not kept.
        switch (position) {
            case 0:
                AppSettings.setTransientTime("Auto");
                break;
            case 1:
                AppSettings.setTransientTime("3");
                break;
            case 2:
                AppSettings.setTransientTime("5");
                break;
            case 3:
                AppSettings.setTransientTime("10");
                break;
            case 4:
                AppSettings.setTransientTime("15");
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
