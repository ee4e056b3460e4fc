package unnamed;

import android.view.View;

import com.syderia.intellidict.MessageDialogActivity;

public final class DialogCloseClick implements View.OnClickListener
{
    private MessageDialogActivity activity;

    public DialogCloseClick(MessageDialogActivity a)
    {
        activity = a;
    }

    @Override
    public final void onClick(View v)
    {
        // Closes the dialog activity.
        activity.finish();
    }
}
