/*
 * Dialog button listener that starts WordBookActivity from the stored context using a
 * launcher-style main intent; it ignores the view holder it receives.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.syderia.intellidict.wordbook.WordBookActivity;

final class WordBookLaunchListener implements DialogInterface.OnClickListener
    {
    	private Context context;

    	WordBookLaunchListener(ResultViewHolder resultsViewHolder, Context context)
    	{
    		this.context = context;
		}

		public final void onClick(DialogInterface dialog, int which)
    	{
    		// NEW_TASK is needed when the context is not an Activity; setClass and setComponent
    		// both target WordBookActivity.
    		final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setClass(context, WordBookActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.addFlags(Intent.FLAG_FROM_BACKGROUND)
					.setComponent(new ComponentName(context, WordBookActivity.class));

			// Perform the operation.
			context.startActivity(intent);
    	}
    }
