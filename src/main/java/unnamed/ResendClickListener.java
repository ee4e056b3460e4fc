/*
 * Handles the resend answer of the form dialog through the web view client's pending messages.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Sends the form data again.
 */
final class ResendClickListener implements DialogInterface.OnClickListener
{
    private BrowserWebViewClient owner;

    ResendClickListener(BrowserWebViewClient owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (owner.resendMessage != null)
            owner.resendMessage.sendToTarget();
        // Both pending messages are cleared, so a later answer can send neither of them.
        owner.resendMessage = null;
        owner.dontResendMessage = null;
    }
}
