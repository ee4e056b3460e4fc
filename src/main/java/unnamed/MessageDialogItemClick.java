/*
 * Receives item taps in the message dialog and does nothing with them; the constructor does not
 * keep the activity it is given.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syderia.intellidict.MessageDialogActivity;

public final class MessageDialogItemClick implements AdapterView.OnItemClickListener
{
    public MessageDialogItemClick(MessageDialogActivity activity)
    {
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

    }
}
