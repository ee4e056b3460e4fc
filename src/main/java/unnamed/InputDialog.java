/*
 * Text-entry alert dialog. The constructor stores a title, message, initial text and validator.
 * onCreate inflates the input layout and wires an OK button through InputConfirmListener and a
 * Cancel button with no listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public final class InputDialog extends AlertDialog
{

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        view = getLayoutInflater().inflate(LayoutResources.dialog_input, null);
        setTitle(title);
        setMessage(message);
        input = (EditText)view.findViewById(IdResources.input_text);
        input.setText(text);
        setView(view);
        // A null listener just closes the dialog.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new InputConfirmListener(this));
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (android.content.DialogInterface.OnClickListener)null);
        super.onCreate(savedInstanceState);
    }

    public InputDialog(Context context, String title, String message, String text, InputValidator validator)
    {
        super(context);
        this.title = title;
        this.message = message;
        this.validator = validator;
        this.text = text;
        this.context = context;
    }

    InputValidator validator;
    /**
     * Holds the initial text until onCreate puts it in the field. After OK it holds what was
     * typed, even if the validator rejected it.
     */
    String text;
    EditText input;
    private View view;
    private String title;
    private String message;
    private Context context;
}
