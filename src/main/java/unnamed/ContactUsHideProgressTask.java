/*
 * Ends the contact-us waiting state by cancelling the fragment's timeout timer through AppCore,
 * then hiding the progress view with GONE so it takes no layout space.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentContactUs;

public final class ContactUsHideProgressTask implements Runnable {

    private FragmentContactUs fragment;
    public ContactUsHideProgressTask(FragmentContactUs paramFragment){
        this.fragment=paramFragment;
    }

    @Override
    public final void run() {
        AppCore.cancelTimer(fragment.timeoutTimer);
        fragment.progressView.setVisibility(View.GONE);
    }

}
