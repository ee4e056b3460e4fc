/*
 * Dialog button handler that writes a saved string back into an EditText, restoring the text
 * captured when the listener was created.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.syderia.intellidict.MainActivity;

public final class EditTextRestoreListener implements DialogInterface.OnClickListener {
    private EditText sourceEdit;
    private String sourceValue;
    private EditText editText;
    private String value;

    public EditTextRestoreListener(MainActivity activity, EditText sourceEdit, String sourceValue) {
        super();
        this.sourceEdit = sourceEdit;
        this.sourceValue = sourceValue;
        this.editText = this.sourceEdit;
        this.value = this.sourceValue;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed button is not checked, so any button of the dialog restores the text.
        this.editText.setText(value);
    }
}
