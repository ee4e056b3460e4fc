/*
 * Dialog button listener that just dismisses the dialog; its view holder argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener
    {
    	CloseDialogListener(ResultViewHolder resultsViewHolder)
    	{
		}

		public final void onClick(DialogInterface dialog, int which)
    	{
    		dialog.dismiss();
    	}
    }
