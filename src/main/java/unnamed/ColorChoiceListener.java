/*
 * Applies the color picked in the wordbook color dialog. The clicked index selects a theme, the
 * theme's background color goes onto the wordbook, the store saves it, and the list redraws.
 */
package unnamed;

import android.content.DialogInterface;

final class ColorChoiceListener implements
        android.content.DialogInterface.OnClickListener {
    private WordBookListAdapter adapter;

    private Wordbook target;

    private Wordbook wordBook;

    ColorChoiceListener(WordBookListAdapter adapter, Wordbook wordBook) {
        this.adapter = adapter;

        this.wordBook = wordBook;

        target = this.wordBook;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The index matches the dialog's list because ColorListAdapter is built over the same
        // ThemeColor.getThemes() list.
        ThemeColor tc = ThemeColor.getThemes().get(which);

        target.color = tc.backgroundColor;

        try {
            this.adapter.store.update(target);
        } catch (Exception exc) {

        }

        adapter.notifyDataSetChanged();
    }
}
