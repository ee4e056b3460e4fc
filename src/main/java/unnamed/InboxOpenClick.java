/*
 * On click, opens the inbox screen from the main activity through an explicit intent for
 * InboxActivity, with no extra intent flags.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.inbox.InboxActivity;

public final class InboxOpenClick implements View.OnClickListener
{
    private MainActivity activity;

    public InboxOpenClick(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(activity, InboxActivity.class);
        activity.startActivity(intent);
    }
}
