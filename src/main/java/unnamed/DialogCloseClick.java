/*
 * Closes the message dialog activity by finishing it when the bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.MessageDialogActivity;

public final class DialogCloseClick implements View.OnClickListener
{
    private MessageDialogActivity activity;

    public DialogCloseClick(MessageDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }
}
