/*
 * Checks the typed password with the core when the dialog button is pressed. On success it builds
 * the UI from the saved state; otherwise it asks for the password again with the same state.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import com.syderia.smartreader.core.PDFActivity;

public final class PasswordListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if(PDFActivity.getCore(activity).authenticatePassword(PDFActivity.getPasswordView(activity).getText().toString()))
            activity.createUI(savedState);
        else
            activity.requestPassword(savedState);
    }

    public PasswordListener(PDFActivity pdfactivity, Bundle bundle)
    {
        activity = pdfactivity;
        savedState = bundle;
    }

    private PDFActivity activity;
    private Bundle savedState;
}
