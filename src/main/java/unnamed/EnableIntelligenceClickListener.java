/*
 * Click handler that turns the show-type setting on through AppSettings.setShowType(true); the
 * clicked view and the fragment argument are ignored.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentIntelligencePreferences;

public final class EnableIntelligenceClickListener implements View.OnClickListener {
    public EnableIntelligenceClickListener(FragmentIntelligencePreferences preferences) {
    }

    @Override
    public final void onClick(View v) {
        AppSettings.setShowType(true);
    }
}
