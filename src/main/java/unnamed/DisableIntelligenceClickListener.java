/*
 * Click handler that turns the show-type setting off through AppSettings.setShowType(false); the
 * fragment argument is not kept.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentIntelligencePreferences;

public final class DisableIntelligenceClickListener implements View.OnClickListener {
    public DisableIntelligenceClickListener(FragmentIntelligencePreferences preferences) {
    }

    @Override
    public final void onClick(View v) {
        AppSettings.setShowType(false);
    }
}
