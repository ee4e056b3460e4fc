/*
 * Handles a successful contact-us send. It shows the success alert, posts progress hiding to the
 * main looper and clears the message. It then records the send time that the click listener's
 * one-minute limit reads, and finishes the host activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentContactUs;

public final class ContactUsSuccessTask implements Runnable {

    private FragmentContactUs fragment;

    public ContactUsSuccessTask(FragmentContactUs paramFragment){
        this.fragment=paramFragment;
    }

    @Override
    public final void run() {
        AppCore.showMessageDialog(fragment.context.getString(R.string.contact_us_alert1));
        new Handler(Looper.getMainLooper()).post(fragment.hideProgressTask);
        fragment.messageText.setText("");
        FragmentContactUs.setLastSendTime(System.currentTimeMillis());
        fragment.getActivity().finish();
    }

}
