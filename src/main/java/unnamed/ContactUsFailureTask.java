/*
 * Reports a failed contact-us send by showing the failure alert, then posts the fragment's
 * hideProgressTask to the main looper so the progress hiding runs on the UI thread whatever thread
 * calls run().
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentContactUs;

public final class ContactUsFailureTask implements Runnable {

    private FragmentContactUs fragment;

    public ContactUsFailureTask(FragmentContactUs paramFragment){
        this.fragment=paramFragment;
    }

    @Override
    public final void run() {
        AppCore.showMessageDialog(fragment.context.getString(R.string.contact_us_alert2));
        new Handler(Looper.getMainLooper()).post(fragment.hideProgressTask);
    }

}
