/*
 * Runnable that shows a long toast with the stored message, using the fragment's activity as read
 * when the runnable runs.
 */
package unnamed;

import android.widget.Toast;

import com.syderia.intellidict.wordbook.fragments.FragmentWords;

public final class ToastRunnable implements Runnable {
    private FragmentWords fragment;
    private String message;

    public ToastRunnable(FragmentWords fragment, String message)
    {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run()
    {
        Toast.makeText(this.fragment.activity, this.message, Toast.LENGTH_LONG).show();
    }
}
