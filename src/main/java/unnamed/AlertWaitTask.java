package unnamed;

import android.os.AsyncTask;

/**
 * AsyncTask whose background work and result are given by runInBackground and onResult.
 */
public abstract class AlertWaitTask extends AsyncTask<Object, Object, Object>
{

    @Override
    protected final Object doInBackground(Object params[])
    {
        // Runs on the AsyncTask worker thread.
        return runInBackground(params);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // Runs on the UI thread with the value runInBackground returned.
        onResult(result);
    }

    protected abstract Object runInBackground(Object params[]);

    protected abstract void onResult(Object result);
}
