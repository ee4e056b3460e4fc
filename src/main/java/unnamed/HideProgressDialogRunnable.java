package unnamed;

/**
 * Hides the install dialog and clears it, so the task cannot reuse it.
 */
final class HideProgressDialogRunnable implements Runnable {
    private InstallDictionaryTask task;

    HideProgressDialogRunnable(InstallDictionaryTask installDictionaryTask) {
        this.task = installDictionaryTask;
    }

    @Override
    public final void run() {
        this.task.dialog.hide();
        // A second run would throw a NullPointerException on the hide.
        this.task.dialog = null;
    }
}
