/*
 * Runs on the UI thread after RestoreDicsTask. It dismisses the progress dialog, shows the task's
 * resultMessage in an info dialog, and refreshes the dictionary selection list when that fragment
 * is live, so restored files appear.
 */
package unnamed;

import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentDicSelectionList;

final class RestoreDoneRunnable implements Runnable {
    private RestoreDicsTask task;

    RestoreDoneRunnable(RestoreDicsTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MainActivity.getProgressDialog(this.task.activity).dismiss();
        AppCore.showDismissibleMessage(this.task.activity.resultMessage, this.task.activity
            .getString(R.string.public_string_info), "", true, true);
        if (FragmentDicSelectionList.LiveInstance != null)
            FragmentDicSelectionList.LiveInstance.refreshList();
    }
}
