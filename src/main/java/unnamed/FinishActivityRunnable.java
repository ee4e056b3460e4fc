/*
 * Runnable that finishes the stored EmptyActivity when run, so closing the activity can be posted
 * for later.
 */
package unnamed;

import com.syderia.intellidict.EmptyActivity;

public final class FinishActivityRunnable implements Runnable {
    private EmptyActivity activity;

    public FinishActivityRunnable(EmptyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
