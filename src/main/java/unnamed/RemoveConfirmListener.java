/*
 * Deletes a wordbook once the user confirms. The store removes it, the list redraws, and the add
 * button comes back when the adapter's list holds four or fewer wordbooks.
 */
package unnamed;

import android.content.DialogInterface;

import com.syderia.intellidict.wordbook.fragments.FragmentWordBooks;

final class RemoveConfirmListener implements
        android.content.DialogInterface.OnClickListener {
    private WordBookListAdapter adapter;

    private Wordbook target;

    private Wordbook wordBook;

    RemoveConfirmListener(WordBookListAdapter adapter, Wordbook wordBook) {
        this.adapter = adapter;

        this.wordBook = wordBook;

        target = this.wordBook;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        adapter.store.remove(target);

        adapter.notifyDataSetChanged();

        if (adapter.wordBooks.size() <= 4) {
            FragmentWordBooks.Instance.showFab();
        }
    }
}
