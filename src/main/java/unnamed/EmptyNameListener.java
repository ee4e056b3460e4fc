/*
 * Dialog button handler for a missing wordbook name: it asks the fragment to flash its background
 * with a translucent color, then shows a toast asking the user to enter a name.
 */
package unnamed;

import android.content.DialogInterface;

import com.syderia.intellidict.R;
import com.syderia.intellidict.wordbook.fragments.FragmentWords;

public final class EmptyNameListener implements DialogInterface.OnClickListener {
    private FragmentWords fragment;

    public EmptyNameListener(FragmentWords fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        FragmentWords.flashBackground(fragment, 0x55ff0000, 1000);
        fragment.showToast(FragmentWords.getStringResource(fragment,
                R.string.please_enter_wordbook_name));
    }
}
