/*
 * Dialog button listener that only dismisses its dialog; the view holder given to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener
    {
    	CancelDialogListener(ResultViewHolder resultsViewHolder)
    	{
		}

		public final void onClick(DialogInterface dialog, int which)
    	{
    		dialog.dismiss();
    	}
    }
