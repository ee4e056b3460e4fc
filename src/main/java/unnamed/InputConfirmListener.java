/*
 * On the positive button, copies the entered text into the dialog's text field and dismisses the
 * dialog only when the validator accepts that text. Other buttons do nothing here.
 */
package unnamed;

import android.content.DialogInterface;

final class InputConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    InputConfirmListener(InputDialog inputDialog)
    {
        dialog = inputDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
        switch(which)
        {
        case DialogInterface.BUTTON_POSITIVE:
            dialog.text = dialog.input.getText().toString();
            if(dialog.validator.validate(dialog.text))
                dialog.dismiss();
            break;
        }
        return;
    }

    private InputDialog dialog;
}
