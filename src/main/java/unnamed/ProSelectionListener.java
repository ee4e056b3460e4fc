/*
 * Stores the translation type picked in the spinner and refreshes the live dictionary selection
 * list when one exists. A selection that arrives while the fragment's ignore flag is set skips the
 * notice and clears the flag, so only that one event goes unannounced.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syderia.intellidict.modules.FragmentDicSelectionList;
import com.syderia.intellidict.modules.FragmentTranslationPro;

public final class ProSelectionListener implements AdapterView.OnItemSelectedListener {
    private FragmentTranslationPro pro;

    public ProSelectionListener(FragmentTranslationPro pro) {
        this.pro = pro;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!FragmentTranslationPro.isIgnoreSelection(this.pro)) {
            // The notice appears only when switching to position 1 from a different stored type;
            // selecting 1 again while it is already stored shows nothing.
            if (((position == 1) && (AppSettings.getTranslationType() != position))) {
                AppCore.showMessageDialog("توجه !! در حالت ترجمه کلمه به کلمه ، فرآیند ترجمه تنها بر اساس دیکشنری که با رنگ سبز به حالت انتخاب درآمده است ، انجام خواهد شد و  علامت زدن چند دیکشنری بصورت هم زمان تاثیری در نتایج خروجی نخواهد داشت");
            }
        } else FragmentTranslationPro.setIgnoreSelection(this.pro, false);

        // This runs in both branches, so the type is saved even for an ignored selection.
        AppSettings.setTranslationType(position);
        if (FragmentDicSelectionList.LiveInstance != null) FragmentDicSelectionList.LiveInstance.refreshList();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
