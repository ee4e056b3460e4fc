/*
 * Dialog button handler that writes the fragment's current wordbook through its store and then
 * returns to the wordbook list, in that order.
 */
package unnamed;

import android.content.DialogInterface;

import com.syderia.intellidict.wordbook.fragments.FragmentWords;

public final class SaveWordsListener implements DialogInterface.OnClickListener {
    private FragmentWords fragment;

    public SaveWordsListener(FragmentWords fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        fragment.wordBookStore.update(fragment.wordBook);
        fragment.dataSource.openFragment(FragmentIds.WORDBOOK_LIST, null);
    }
}
