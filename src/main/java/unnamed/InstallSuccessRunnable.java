package unnamed;

import com.syderia.intellidict.controls.DownloadView;

/**
 * Marks a dictionary as installed. When payment is on and the session flag is unset, it also
 * reloads the settings, counts the installed dictionary and saves them.
 */
final class InstallSuccessRunnable implements Runnable {
    private InstallDictionaryTask task;
    private DownloadView view;

    InstallSuccessRunnable(InstallDictionaryTask installDictionaryTask) {
        this.task = installDictionaryTask;
        this.view = installDictionaryTask.view;
    }

    @Override
    public final void run() {
        this.view.titleLabel.setText("پایگاه لغات با موفقیت نصب شد");
        if (AppCore.paymentEnabled && !AppCore.sessionFlag) {
            AppCore.settings = AppCore.settings.load(this.task.host.activity);
            // Counts the installed dictionary and saves the record.
            AppCore.settings.downloadStatus++;
            AppCore.settings.save(this.task.host.activity);
        }
    }
}
