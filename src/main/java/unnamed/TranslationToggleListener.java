package unnamed;

import android.widget.CompoundButton;

import com.syderia.intellidict.modules.FragmentTranslationServices;

/**
 * Switch of the clipboard (intelligent) service: saves the choice, then starts or stops the service.
 */
public final class TranslationToggleListener implements CompoundButton.OnCheckedChangeListener {
    private FragmentTranslationServices services;

    public TranslationToggleListener(FragmentTranslationServices services) {
        this.services = services;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The choice is saved first, so it is already stored even if starting or stopping the
        // service then throws.
        AppSettings.setIntelligent(checked);
        if (checked) ServiceController.startIntelligentService(this.services.getActivity());
        else ServiceController.stopIntelligentService(this.services.getActivity());
    }
}
