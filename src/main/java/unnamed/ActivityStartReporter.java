/*
 * Runnable that reports a start event for the stored activity to the shared AppCore analytics
 * object and swallows any exception, so the caller never sees a failure.
 */
package unnamed;

import com.syderia.intellidict.BaseActivity;

public final class ActivityStartReporter implements Runnable {
    private BaseActivity activity;

    public ActivityStartReporter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            AppCore.analytics.reportActivityStart(activity);
        } catch (Exception e) {
            // Do nothing
        }
    }
}
