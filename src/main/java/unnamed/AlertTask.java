/*
 * Fetches a pending alert from the document core and shows it as an Android alert dialog.
 * runInBackground returns the core's waitForAlert result, or null when alerts are not active.
 * onResult builds the dialog from a non-null alert's title, message and button group. Both
 * listeners share this task's activity and the same alert object, and they write the chosen result
 * onto it before replying.
 */
package unnamed;

import android.content.DialogInterface;

import com.syderia.smartreader.core.PDFActivity;
import com.syderia.smartreader.core.PDFAlert;

public final class AlertTask extends AlertWaitTask
{

    @Override
    protected final Object runInBackground(Object params[])
    {
        PDFAlert pdfalert;
        if(!PDFActivity.areAlertsActive(activity))
            pdfalert = null;
        else
            pdfalert = PDFActivity.getCore(activity).waitForAlert();
        return pdfalert;
    }

    @Override
    protected final void onResult(Object obj)
    {
        PDFAlert pdfalert = (PDFAlert)obj;
        if(pdfalert == null)
            return;
        // Slots follow the dialog's buttons: 0 is positive, 1 is negative and 2 is neutral,
        // matching AlertButtonListener. A slot with no button stays NONE.
        int results[] = new int[3];
        for(int i = 0; i < 3; i++)
            results[i] = ButtonResult.NONE;

        // The listener keeps this same array, so the results the switch below writes are the ones
        // it reads when a button is pressed.
        AlertButtonListener alertbuttonlistener = new AlertButtonListener(this, pdfalert, results);
        PDFActivity.setAlertDialog(activity, PDFActivity.getAlertBuilder(activity).create());
        PDFActivity.getAlertDialog(activity).setTitle(pdfalert.title);
        PDFActivity.getAlertDialog(activity).setMessage(pdfalert.message);
        // buttonGroupType counts from 1, so it must lie in 1..groupMap.length. For example, type 4
        // reads groupMap[3] = 3 and gives Cancel on neutral plus Yes and No. An unset map slot of
        // 0 reaches default and adds no buttons.
        switch(ButtonMaps.groupMap[pdfalert.buttonGroupType - 1])
        {
        case 1:
            PDFActivity.getAlertDialog(activity).setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(IdResources.cancel), alertbuttonlistener);
            results[1] = ButtonResult.CANCEL;
            // falls through to add the OK button
        case 2:
            PDFActivity.getAlertDialog(activity).setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(IdResources.okay), alertbuttonlistener);
            results[0] = ButtonResult.OK;
            break;
        case 3:
            PDFActivity.getAlertDialog(activity).setButton(DialogInterface.BUTTON_NEUTRAL, activity.getString(IdResources.cancel), alertbuttonlistener);
            results[2] = ButtonResult.CANCEL;
            // falls through to add the yes/no buttons
        case 4:
            PDFActivity.getAlertDialog(activity).setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(IdResources.yes), alertbuttonlistener);
            results[0] = ButtonResult.YES;
            PDFActivity.getAlertDialog(activity).setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(IdResources.no), alertbuttonlistener);
            results[1] = ButtonResult.NO;
            break;
        default:
            break;
        }
        PDFActivity.getAlertDialog(activity).setOnCancelListener(new AlertCancelListener(this, pdfalert));
        PDFActivity.getAlertDialog(activity).show();
    }

    public AlertTask(PDFActivity pdfactivity)
    {
        activity = pdfactivity;
    }

    final PDFActivity activity;
}
