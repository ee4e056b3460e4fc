/*
 * Handles an alert dialog that is cancelled without a button press. If alerts are still active, it
 * answers the core with ButtonResult.NONE and calls createAlertWaiter, the same path
 * AlertButtonListener takes for a press.
 */
package unnamed;

import android.content.DialogInterface;

import com.syderia.smartreader.core.PDFActivity;
import com.syderia.smartreader.core.PDFAlert;

final class AlertCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    AlertCancelListener(AlertTask alerttask, PDFAlert pdfalert)
    {
        task = alerttask;
        alert = pdfalert;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        // Cleared first, so the dialog is forgotten even when alerts are off.
        PDFActivity.setAlertDialog(task.activity, null);
        if(PDFActivity.areAlertsActive(task.activity))
        {
            alert.buttonPressed = ButtonResult.NONE;
            PDFActivity.getCore(task.activity).replyToAlert(alert);
            task.activity.createAlertWaiter();
        }
    }

    private AlertTask task;
    private PDFAlert alert;
}
