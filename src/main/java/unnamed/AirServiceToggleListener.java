package unnamed;

import android.widget.CompoundButton;

import com.syderia.intellidict.modules.FragmentTranslationServices;
import com.syderia.intellidict.services.AirService;

/**
 * Switch of the floating window: saves the choice, then starts the air service (only when it is not
 * running yet) or stops it.
 */
public final class AirServiceToggleListener implements CompoundButton.OnCheckedChangeListener {
    private FragmentTranslationServices services;

    public AirServiceToggleListener(FragmentTranslationServices services) {
        this.services = services;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The choice is saved first, whichever way the switch goes, and only then is the service
        // started or stopped.
        AppSettings.setAirService(checked);
        if (checked) {
            // The running flag keeps a second start away when the service already runs.
            if (!AirService.serviceRunning) ServiceController.startAirService(this.services.getActivity());
        } else ServiceController.stopAirService(this.services.getActivity());
    }
}
