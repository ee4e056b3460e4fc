/*
 * Handler for the yes button of the no-wordbooks dialog: it launches the wordbook activity from
 * the stored context.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.syderia.intellidict.wordbook.WordBookActivity;

final class OpenWordBookListener implements DialogInterface.OnClickListener {
    private Context context;

    OpenWordBookListener(WordLookupHandler wordLookupHandler, Context context)
    {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // NEW_TASK is needed because the context may not be an activity, as with the system-alert
        // dialog that uses this listener; the explicit component names the same class as setClass.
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
