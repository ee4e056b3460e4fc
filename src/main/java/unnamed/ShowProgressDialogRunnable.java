/*
 * Shows the install task's progress dialog; InstallDictionaryTask posts it to the UI thread from
 * onPreExecute.
 */
package unnamed;

final class ShowProgressDialogRunnable implements Runnable {
    private InstallDictionaryTask task;

    ShowProgressDialogRunnable(InstallDictionaryTask installDictionaryTask) {
        this.task = installDictionaryTask;
    }

    @Override
    public final void run() {
        this.task.dialog.show();
    }
}
