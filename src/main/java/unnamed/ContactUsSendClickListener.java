/*
 * Validates and rate-limits a contact-us send on click. The checks run in this order: a non-empty
 * message, a network connection, one minute since the stored last send time, and a selected topic.
 * Only then is FragmentContactUs.sendMessage called; each failed check shows a dialog or a toast
 * instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentContactUs;

public final class ContactUsSendClickListener implements View.OnClickListener {

    private FragmentContactUs fragment;

    public ContactUsSendClickListener(FragmentContactUs paramFragment){
        fragment=paramFragment;
    }

    @Override
    public final void onClick(View paramView)
    {
        if (fragment.messageText.getText().toString().length() > 0)
        {
            if (!AppCore.isNetworkConnected(fragment.context))
                AppCore.showMessageDialog(fragment.context.getString(R.string.contact_us_no_internet));
            else
            {
                // allow at most one message per minute
                if (FragmentContactUs.getLastSendTime() != 0L)
                {
                    // Elapsed milliseconds are truncated to whole seconds, so a click 59.9 s after
                    // the last send gives 59 and is refused, while 60.0 s gives 60 and passes.
                    if ((System.currentTimeMillis() - FragmentContactUs.getLastSendTime()) / 1000L < 60L)
                    {
                        Toast.makeText(fragment.context, R.string.contact_us_retry_alert, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                else
                    FragmentContactUs.setLastSendTime(System.currentTimeMillis());
                // When no time was stored, the current time was recorded just before sending.
                // Otherwise the stored time stays until the success task updates it.
                try
                {
                    // A Spinner reports -1 when nothing is selected, so only a real topic position
                    // reaches sendMessage.
                    if (fragment.topicSpinner.getSelectedItemPosition() >= 0)
                        FragmentContactUs.sendMessage(fragment);
                    else
                        AppCore.showMessageDialog(fragment.context.getString(R.string.contact_us_alert4));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else
            AppCore.showMessageDialog(fragment.getActivity().getString(R.string.contact_us_alert3));
    }

}
