package unnamed;

import android.content.DialogInterface;

/**
 * Cancelling the resubmission dialog, for example with Back, declines sending the data again.
 */
final class DontResendCancelListener implements DialogInterface.OnCancelListener
{
    private BrowserWebViewClient owner;

    DontResendCancelListener(BrowserWebViewClient owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // Declining is answered only once: both messages are cleared after sending.
        if (owner.dontResendMessage != null)
            owner.dontResendMessage.sendToTarget();
        owner.resendMessage = null;
        owner.dontResendMessage = null;
    }
}
