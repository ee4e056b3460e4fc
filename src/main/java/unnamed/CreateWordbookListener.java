/*
 * Handler for the picker's create-wordbook button: it launches the wordbook activity from the
 * context the dialog was built with.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.syderia.intellidict.wordbook.WordBookActivity;

final class CreateWordbookListener implements DialogInterface.OnClickListener {
    private Context context;

    CreateWordbookListener(WordLookupHandler wordLookupHandler, Context context)
    {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // NEW_TASK lets the activity start from a non-activity context, as with the system-alert
        // dialog that uses this listener; setComponent names the same class that setClass already
        // set.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(
                Intent.CATEGORY_LAUNCHER)
                .setClass(this.context, WordBookActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_FROM_BACKGROUND)
                .setComponent(
                        new ComponentName(this.context, WordBookActivity.class));

        this.context.startActivity(intent);
    }
}
