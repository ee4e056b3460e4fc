/*
 * Finishes the activity for any button. The document is saved through the core first only when the
 * positive button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.syderia.smartreader.core.PDFActivity;

public final class SaveAndExitListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if(i == DialogInterface.BUTTON_POSITIVE)
            PDFActivity.getCore(activity).save();
        activity.finish();
    }

    public SaveAndExitListener(PDFActivity pdfactivity)
    {
        activity = pdfactivity;
    }

    private PDFActivity activity;
}
