/*
 * Runnable counterpart of the start reporter: it reports the stored activity's stop to AppCore
 * analytics and drops any exception raised while reporting.
 */
package unnamed;

import com.syderia.intellidict.BaseActivity;

public final class ActivityStopReporter implements Runnable {
    private BaseActivity activity;

    public ActivityStopReporter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            AppCore.analytics.reportActivityStop(activity);
        } catch (Exception e) {
            // Do nothing
        }
    }
}
