/*
 * Dialog button handler that closes its dialog; it backs the no button of the no-wordbooks dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    DismissListener(WordLookupHandler wordLookupHandler)
    {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
