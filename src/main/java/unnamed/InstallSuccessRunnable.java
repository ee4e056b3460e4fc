package unnamed;

import com.syderia.intellidict.controls.DownloadView;

/**
 * Marks a dictionary as installed, or its install as failed. When payment is on and the session
 * flag is unset, it also reloads the settings, counts the download (installed or not) and saves
 * them.
 */
final class InstallSuccessRunnable implements Runnable {
    private InstallDictionaryTask task;
    private DownloadView view;
    private boolean installed;

    InstallSuccessRunnable(InstallDictionaryTask installDictionaryTask, boolean installed) {
        this.task = installDictionaryTask;
        this.view = installDictionaryTask.view;
        this.installed = installed;
    }

    @Override
    public final void run() {
        this.view.titleLabel.setText(this.installed ? "پایگاه لغات با موفقیت نصب شد" : "خطایی در نصب پایگاه لغات پیش آمده");
        if (AppCore.paymentEnabled && !AppCore.sessionFlag) {
            AppCore.settings = AppCore.settings.load(this.task.host.activity);
            // Counts the installed dictionary and saves the record.
            AppCore.settings.downloadStatus++;
            AppCore.settings.save(this.task.host.activity);
        }
    }
}
