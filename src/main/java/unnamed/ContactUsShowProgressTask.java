/*
 * Runnable that shows the fragment's progress view; it touches a view, so it must run on the UI
 * thread.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentContactUs;

public final class ContactUsShowProgressTask implements Runnable {

    private FragmentContactUs fragment;
    public ContactUsShowProgressTask(FragmentContactUs paramFragment){
        this.fragment=paramFragment;
    }
    @Override
    public final void run() {
        fragment.progressView.setVisibility(View.VISIBLE);
    }

}
