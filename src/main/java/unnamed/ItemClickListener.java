/*
 * Opens the words screen for the wordbook held in the tapped row's tag, using the adapter's
 * navigator.
 */
package unnamed;

import android.view.View;

final class ItemClickListener implements
        android.view.View.OnClickListener {
    private WordBookListAdapter adapter;

    ItemClickListener(WordBookListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.navigator.openFragment(FragmentIds.WORDS, v.getTag());
    }
}
