/*
 * Turns a press on an alert dialog button into the core's reply. The pressed button is mapped to a
 * slot in the results array that AlertTask filled, and that result is stored on the alert before
 * the alert is handed back to the core.
 */
package unnamed;

import android.content.DialogInterface;

import com.syderia.smartreader.core.PDFActivity;
import com.syderia.smartreader.core.PDFAlert;

final class AlertButtonListener
    implements android.content.DialogInterface.OnClickListener
{

    AlertButtonListener(AlertTask alerttask, PDFAlert pdfalert, int results[])
    {
        task = alerttask;
        alert = pdfalert;
        this.results = results;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Slot 0 holds the positive button's result. Any button code other than neutral or
        // negative, including BUTTON_POSITIVE, keeps this default.
        int index = 0;
        // The dialog reference is cleared before the check, so it is dropped even when alerts are
        // no longer active.
        PDFActivity.setAlertDialog(task.activity, null);
        if(PDFActivity.areAlertsActive(task.activity))
        {
            switch(i)
            {
            case DialogInterface.BUTTON_NEUTRAL:
                index = 2;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                index = 1;
                break;
            }
            alert.buttonPressed = results[index];
            PDFActivity.getCore(task.activity).replyToAlert(alert);
            task.activity.createAlertWaiter();
        }
    }

    private AlertTask task;
    private PDFAlert alert;
    private int results[];
}
