/*
 * Dialog button listener that ends the activity with finish, whichever dialog or button index
 * arrives.
 */
package unnamed;

import android.content.DialogInterface;

import com.syderia.smartreader.core.PDFActivity;

public final class BackListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }

    public BackListener(PDFActivity pdfactivity)
    {
        activity = pdfactivity;
    }

    private PDFActivity activity;
}
