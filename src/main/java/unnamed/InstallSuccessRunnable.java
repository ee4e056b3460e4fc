package unnamed;

import com.syderia.intellidict.controls.DownloadView;

/**
 * Marks a dictionary as installed. When payment is on and the session flag is unset, it also
 * recreates the settings, bumps their version and reloads them.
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
        if (AppUtils.paymentEnabled && !AppUtils.sessionFlag) {
            AppUtils.settings = AppUtils.settings.createLoader(this.task.host.activity);
            // The version bump comes before load, so the load sees the new version.
            AppUtils.settings.version++;
            AppUtils.settings.load(this.task.host.activity);
        }
    }
}
