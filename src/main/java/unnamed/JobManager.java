/*
 * Process-wide singleton that binds TriggerLoop and forwards jobs to its binder. Jobs queued in
 * pendingJobs before the bind completes, and a requested reset, are applied on connect. The reset
 * runs first, then every pending job is scheduled and the queue is cleared. A disconnect drops the
 * binder. getInstance binds with the application context when there is one.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.syderia.jobscheduling.trigger.Job;
import com.syderia.jobscheduling.trigger.TriggerLoop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Binds the trigger loop and hands it the jobs. Jobs scheduled before the loop is bound wait in
 * pendingJobs; without a binder they just wait.
 */
public final class JobManager {
    private static JobManager instance;

    public TriggerLoop.TriggerBinder scheduler;
    public final Map<String, Job> pendingJobs = new HashMap<>();
    public boolean resetPending;

    private JobManager(Context context) {
        try {
            context.bindService(new Intent(context, TriggerLoop.class), new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    if (!(service instanceof TriggerLoop.TriggerBinder))
                        return;
                    scheduler = (TriggerLoop.TriggerBinder) service;
                    // The reset comes before scheduling, so the jobs queued now are scheduled
                    // after it.
                    if (resetPending) {
                        scheduler.stopAndReset();
                        resetPending = false;
                    }
                    // Iterates over a copy, so scheduling cannot change the map while it is being
                    // walked.
                    for (Job job : new ArrayList<>(pendingJobs.values()))
                        scheduler.schedule(job);
                    pendingJobs.clear();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    scheduler = null;
                }
            }, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized JobManager getInstance(Context context) {
        if (instance == null)
            instance = new JobManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return instance;
    }

    /**
     * One job per action class: scheduling the same action again replaces the earlier job.
     */
    public static void prepare(Job job) {
        // A job without an identity takes its action's class name, so two jobs with the same
        // action class get the same identity.
        if (job.params.identity == null)
            job.params.identity = job.action.getClass().getName();
    }
}
