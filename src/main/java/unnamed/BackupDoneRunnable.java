/*
 * Runs on the UI thread after BackupDicsTask. It shows the task's resultMessage in an info dialog,
 * then dismisses the activity's progress dialog.
 */
package unnamed;

import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;

final class BackupDoneRunnable implements Runnable {
    private BackupDicsTask task;

    BackupDoneRunnable(BackupDicsTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        AppCore.showDismissibleMessage(this.task.activity.resultMessage, this.task.activity.getString(R.string.public_string_info),
                "", true, true);
        MainActivity.getProgressDialog(this.task.activity).dismiss();
    }
}
