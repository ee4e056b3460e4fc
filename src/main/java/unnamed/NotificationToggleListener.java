/*
 * Reacts to the notification switch. It stores the new checked state and shows a describing dialog
 * when notifications are switched off. It then restarts, by stopping and starting, each of the two
 * background services that is currently running.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentGeneralPreferences;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    private FragmentGeneralPreferences preferences;

    public NotificationToggleListener(FragmentGeneralPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppSettings.setNotificationState(isChecked);
        if (!isChecked)
            AppCore.showMessageDialog(this.preferences.getActivity().getString(R.string.general_pref_code_notifstate_describe));
        // The setting is saved before the restarts, so a restarted service starts after the new
        // state is stored; a service that is not running is never started here.
        if (ServiceController.isAirServiceRunning(FragmentGeneralPreferences.activityOf(this.preferences))) {
            ServiceController.stopAirService(FragmentGeneralPreferences.activityOf(this.preferences));
            ServiceController.startAirService(FragmentGeneralPreferences.activityOf(this.preferences));
        }

        if (ServiceController.isIntelligentServiceRunning(FragmentGeneralPreferences.activityOf(this.preferences))) {
            ServiceController.stopIntelligentService(FragmentGeneralPreferences.activityOf(this.preferences));
            ServiceController.startIntelligentService(FragmentGeneralPreferences.activityOf(this.preferences));
        }
    }
}
