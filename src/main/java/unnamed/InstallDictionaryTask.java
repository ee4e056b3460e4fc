/*
 * AsyncTask that installs a dictionary archive and reports the outcome. In the background it calls
 * AppCore.unzip with the first two String params, reloads the translator, posts
 * InstallSuccessRunnable with the result, and then sleeps two seconds. A progress dialog built in
 * the constructor is shown before this work and hidden after it, each time through runOnUiThread.
 * HideProgressDialogRunnable nulls the dialog afterwards.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.syderia.intellidict.R;
import com.syderia.intellidict.controls.DownloadView;

final class InstallDictionaryTask extends AsyncTask {
    final DownloadListAdapter host;
    DownloadView view;
    ProgressDialog dialog;

    public InstallDictionaryTask(DownloadListAdapter downloadListAdapter, DownloadView dv) {
        this.host = downloadListAdapter;
        this.view = dv;
        this.dialog = new ProgressDialog(this.host.activity);
        this.dialog.setIndeterminate(true);
        // Back can dismiss the dialog, but nothing cancels the task, so the install carries on.
        this.dialog.setCancelable(true);
        this.dialog.setTitle(this.host.activity.getString(R.string.dictionary_installing_title));
        this.dialog.setMessage(this.host.activity.getString(R.string.dictionary_installing));
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.host.activity.runOnUiThread(new ShowProgressDialogRunnable(this));
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        this.host.activity.runOnUiThread(new HideProgressDialogRunnable(this));
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The params array itself must be a String[] holding at least two entries, for example
        // execute(new String[]{a, b}); otherwise the cast throws ClassCastException.
        return installDictionary((String[]) params);
    }

    private Boolean installDictionary(String... params) {
        boolean installed = AppCore.unzip(params[0], params[1]);
        // Runs on the background thread, whatever unzip returned.
        AppCore.getTranslator().reload();
        // The outcome text follows what unzip returned.
        this.host.activity.runOnUiThread(new InstallSuccessRunnable(this, installed));
        try {
            Thread.currentThread();
            // Keeps the dialog up two seconds so the outcome message can be read before it closes.
            Thread.sleep(2000);
        } catch (Exception e) {
        }
        // Reaches onPostExecute, which only hides the dialog and does not read it.
        return Boolean.valueOf(installed);
    }
}
