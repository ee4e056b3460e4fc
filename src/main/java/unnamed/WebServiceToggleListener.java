package unnamed;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.syderia.intellidict.modules.FragmentTranslationServices;

/**
 * Switch of the LAN web service: saves the choice, starts or stops the service and shows the
 * address it answers on.
 */
public final class WebServiceToggleListener implements CompoundButton.OnCheckedChangeListener {
    private FragmentTranslationServices services;

    public WebServiceToggleListener(FragmentTranslationServices services) {
        this.services = services;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        AppSettings.setWebService(checked);
        // The activity is handed to ServiceController on every toggle, before the service is
        // started or stopped.
        ServiceController.appContext = this.services.getActivity();
        if (checked) {
            ServiceController.startWebService();
            // The address from buildServerUrl is shown only when the service is switched on.
            Toast.makeText(this.services.getActivity(), FragmentTranslationServices.buildServerUrl(), Toast.LENGTH_LONG).show();
        } else ServiceController.stopWebService();
    }
}
