/*
 * Dialog button handler that only shows a toast, through the fragment, asking the user to add
 * words; AlertDialog buttons dismiss the dialog on their own.
 */
package unnamed;

import android.content.DialogInterface;

import com.syderia.intellidict.R;
import com.syderia.intellidict.wordbook.fragments.FragmentWords;

public final class EmptyWordsListener implements DialogInterface.OnClickListener {
    private FragmentWords fragment;

    public EmptyWordsListener(FragmentWords fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        fragment.showToast(FragmentWords.getStringResource(fragment,
                R.string.please_add_words));
    }
}
