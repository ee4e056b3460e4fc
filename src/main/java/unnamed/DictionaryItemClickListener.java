package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.syderia.intellidict.services.DicSelectionWindow;

/**
 * Selects the tapped dictionary, stores it as the active one and redraws the list.
 */
public final class DictionaryItemClickListener implements AdapterView.OnItemClickListener {
    private DicSelectionWindow window;

    public DictionaryItemClickListener(DicSelectionWindow window) {
        this.window = window;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DictionaryStore translator = AppCore.getTranslator();
        // A negative position becomes 0, and one past the list leaves no dictionary selected.
        translator.selectDictionary(position);
        // The subtitle is stored because the selection and active-list lookups match on it.
        AppSettings.setActiveDictionary(translator.getSelected().subtitle);
        // A new adapter is built on each tap so the list shows the new selection.
        DicSelectionWindow.getDictionaryList(this.window).setAdapter(
                DicSelectionWindow.setDictionaryAdapter(this.window,
                        new DictionaryListAdapter(this.window, translator.getDictionaries(), Color.BLACK)));
    }
}
