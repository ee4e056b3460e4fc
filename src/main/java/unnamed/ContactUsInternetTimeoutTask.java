/*
 * Timer task that fires when a contact-us send takes too long: it shows the internet-problem alert
 * and posts hideProgressTask to the main looper, because a TimerTask runs on the timer's own
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentContactUs;

import java.util.TimerTask;

public final class ContactUsInternetTimeoutTask extends TimerTask {

    private FragmentContactUs fragment;

    public ContactUsInternetTimeoutTask(FragmentContactUs fragment){
        this.fragment=fragment;
    }

    @Override
    public final void run() {
        // Exceptions are printed and swallowed, because an exception escaping run() would end the
        // timer's thread.
        try{
            AppCore.showMessageDialog(fragment.context.getString(R.string.contact_us_internet_problem));
            new Handler(Looper.getMainLooper()).post(fragment.hideProgressTask);
        }catch (Exception ignored){
            ignored.printStackTrace();
        }

    }

}
