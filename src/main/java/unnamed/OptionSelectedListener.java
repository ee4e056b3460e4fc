/*
 * Spinner handler that sets the show-type setting to true for position 0 and to false for any
 * other position; the FragmentTranslationPro argument is not kept.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syderia.intellidict.modules.FragmentTranslationPro;

public final class OptionSelectedListener implements AdapterView.OnItemSelectedListener {

    public OptionSelectedListener(FragmentTranslationPro pro) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppSettings.setShowType(position == 0);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
