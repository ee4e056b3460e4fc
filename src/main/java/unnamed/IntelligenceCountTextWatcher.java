/*
 * Saves the intelligence timeout while the user types in the preferences fragment's
 * timeoutEditText. Changes made while the fragment is populating its fields are skipped. Empty
 * text, and any value that is not above zero, are stored as "0"; a positive number is stored
 * exactly as typed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syderia.intellidict.modules.FragmentIntelligencePreferences;

public final class IntelligenceCountTextWatcher implements TextWatcher {
    private FragmentIntelligencePreferences preferences;

    public IntelligenceCountTextWatcher(FragmentIntelligencePreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!FragmentIntelligencePreferences.isPopulating(this.preferences)) {
            if (this.preferences.timeoutEditText.getText().length() != 0) {

                // Example: "12" is saved unchanged, while "0" or "-5" is saved as "0".
                if (Integer.parseInt(this.preferences.timeoutEditText.getText().toString()) > 0) {
                    AppSettings.setIntelliTimeout(this.preferences.timeoutEditText.getText().toString());
                } else AppSettings.setIntelliTimeout("0");

            } else AppSettings.setIntelliTimeout("0");

        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
