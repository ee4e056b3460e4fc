/*
 * Dialog button handler that asks the fragment's data source to switch to the wordbook list
 * screen, passing no arguments.
 */
package unnamed;

import android.content.DialogInterface;

import com.syderia.intellidict.wordbook.fragments.FragmentWords;

public final class OpenFragmentListener implements DialogInterface.OnClickListener {
    private FragmentWords fragment;

    public OpenFragmentListener(FragmentWords fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.fragment.dataSource.openFragment(FragmentIds.WORDBOOK_LIST, null);
    }
}
