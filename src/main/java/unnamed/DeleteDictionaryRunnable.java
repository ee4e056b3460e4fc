package unnamed;

import android.view.View;

/**
 * Deletes the installed dictionary titled as the listener's row, shows the outcome in the title,
 * then reloads the translator.
 */
final class DeleteDictionaryRunnable implements Runnable {
    private DeleteClickListener request;

    DeleteDictionaryRunnable(DeleteClickListener deleteClickListener) {
        this.request = deleteClickListener;
    }

    @Override
    public final void run() {
        this.request.downloadView.downloadButton.setVisibility(View.GONE);
        if (AppCore.getTranslator().deleteDictionary(AppCore.getTranslator().indexOfDictionary(this.request.downloadView.titleLabel.getText().toString()))) {
            this.request.downloadView.titleLabel.setText("پایگاه لغات با موفقیت حذف شد");
        } else {
            this.request.downloadView.titleLabel.setText("خطایی در حذف پایگاه لغات پیش آمده");
        }
        // Reloads whether or not the delete succeeded.
        AppCore.getTranslator().reload();
    }
}
