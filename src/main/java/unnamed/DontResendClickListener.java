package unnamed;

import android.content.DialogInterface;

/**
 * Declines sending the form data again.
 */
final class DontResendClickListener implements DialogInterface.OnClickListener
{
    private BrowserWebViewClient owner;

    DontResendClickListener(BrowserWebViewClient owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Clearing both messages keeps a later resend or cancel from answering the same request
        // twice.
        if (owner.dontResendMessage != null)
            owner.dontResendMessage.sendToTarget();
        owner.resendMessage = null;
        owner.dontResendMessage = null;
    }
}
