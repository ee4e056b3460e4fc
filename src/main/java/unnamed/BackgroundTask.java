package unnamed;

import android.content.Context;

/**
 * Loads the dictionaries off the UI thread so the first lookup does not wait for them.
 */
public final class BackgroundTask implements Runnable {
    private Context context;

    public BackgroundTask(Context c) {
        context = c;
    }

    @Override
    public final void run() {
        try {
            // Only the loading matters here; the result and any failure are dropped.
            AppCore.getTranslator();
        } catch (Exception e) {
        }
    }
}
