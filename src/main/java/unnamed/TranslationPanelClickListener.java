/*
 * Dialog button handler that opens FragmentDialogActivity hosting the translation panel fragment.
 * The activity is given the text captured when the listener was created. The pressed button is not
 * checked, so any button of the dialog opens it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.syderia.intellidict.FragmentDialogActivity;
import com.syderia.intellidict.MainActivity;

public final class TranslationPanelClickListener implements DialogInterface.OnClickListener {
    private MainActivity activity;
    private String initialText;
    private String text;

    public TranslationPanelClickListener(MainActivity activity, String initialText) {
        super();
        this.activity = activity;
        this.initialText = initialText;
        this.text = this.initialText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.activity, FragmentDialogActivity.class);
        // With NEW_TASK plus CLEAR_TOP, if the target activity is already in the task, the
        // activities above it are closed instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        // The fragment is named by its full class name as a string, so renaming that class means
        // updating this extra.
        intent.putExtra("fragment", "com.syderia.intellidict.modules.FragmentTranslationPanel");
        intent.putExtra("scrollview", false);
        intent.putExtra("texttrans", true);
        intent.putExtra("text", this.text);
        this.activity.startActivity(intent);
    }
}
