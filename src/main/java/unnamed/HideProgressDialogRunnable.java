package unnamed;

/**
 * Dismisses the install dialog and clears it, so the task cannot reuse it.
 */
final class HideProgressDialogRunnable implements Runnable {
    private InstallDictionaryTask task;

    HideProgressDialogRunnable(InstallDictionaryTask installDictionaryTask) {
        this.task = installDictionaryTask;
    }

    @Override
    public final void run() {
        this.task.dialog.dismiss();
        // A second run would throw a NullPointerException on the dismiss.
        this.task.dialog = null;
    }
}
