/*
 * Dialog button handler that closes the dialog it belongs to, whichever button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
    CancelListener(WordLookupHandler wordLookupHandler)
    {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
