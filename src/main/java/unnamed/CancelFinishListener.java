/*
 * Ends the activity when the dialog is cancelled, for example by the back key or a touch outside
 * it.
 */
package unnamed;

import android.content.DialogInterface;

import com.syderia.smartreader.core.PDFActivity;

public final class CancelFinishListener
    implements android.content.DialogInterface.OnCancelListener
{

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        activity.finish();
    }

    public CancelFinishListener(PDFActivity pdfactivity)
    {
        activity = pdfactivity;
    }

    private PDFActivity activity;
}
