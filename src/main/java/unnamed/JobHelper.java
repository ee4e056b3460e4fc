/*
 * Sets up the shared JobManager and builds repeating, condition-triggered jobs for it. The Context
 * constructor stores the context and manager in static fields, then either resets the running
 * scheduler or flags a pending reset. scheduleJob reads those statics, so that constructor must
 * run first. applyImmersiveMode does not touch the job code.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.syderia.jobscheduling.trigger.Job;

import java.lang.reflect.Modifier;
import java.util.ArrayList;

public class JobHelper {
	public static JobManager jobManager;
	public static Context appContext;

	public void applyImmersiveMode(View rootView, OnApplyWindowInsetsListener viewHolder) {
		if (ViewCompat.getFitsSystemWindows(rootView)) {
			ViewCompat.setOnApplyWindowInsetsListener(rootView, viewHolder);
			rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
	}

	public JobHelper()
	{

	}

	public JobHelper(Context aContext)
	{
		appContext = aContext;
		new ArrayList<Job>();
		jobManager = JobManager.getInstance(appContext);

		if (jobManager.scheduler != null)
			jobManager.scheduler.stopAndReset();
		else
			jobManager.resetPending = true;

	}

	public static void scheduleJob(ContextInitializer init, ConditionTrigger condition, long interval, long delay) {
		// Every failure, including the IllegalArgumentExceptions below, is caught and only
		// printed, so callers never see an exception and a rejected job is simply not scheduled.
		try {
			Job j = new Job(true,init);

			// A null canonical name means an anonymous or local class; such a job is marked
			// non-persistable and is rejected if its params ask to persist after reboot.
			if (condition.getClass().getCanonicalName() == null) {
				j.persistable = false;
				if (j.params.persistAfterReboot) {
					throw new IllegalArgumentException("Do not use anonymous class as Condition");
				}
				Log.w("Job", "Job with anonymous Condition class can not be persist as file, so we will lose it while service restarting.");
			}

			if ((condition.getClass().getModifiers() & Modifier.PUBLIC) == 0) {
				j.persistable = false;
				if (j.params.persistAfterReboot) {
					throw new IllegalArgumentException("Condition must be PUBLIC and STATIC.");
				}
				Log.w("Job", "If you want this Job can be persist, please keep Condition class as PUBLIC and STATIC. So we can recover it from service restarting.");
			}

			// The condition is stored both by class name in params and as the live instance, and
			// its key starts in the false state.
			j.params.conditions.add(condition.getClass().getName());
			j.conditionInstances.add(condition);
			j.conditionStates.put(condition.getKey(), false);

			if (interval <= 0) {
				throw new IllegalArgumentException("Delay must greater than 0.");
			} else {
				j.params.circulate = true;
				j.params.interval = interval;
			}

			j.params.threadSpace = JobConstants.DEFAULT_THREAD_SPACE;

			if (delay <= 0) {
				throw new IllegalArgumentException("Delay must greater than 0.");
			} else {
				j.params.repeat = true;
				j.params.delay = delay;
			}

			JobManager.prepare(j);
			if (jobManager.scheduler == null) {
				jobManager.pendingJobs.put(j.params.identity, j);
			} else {
				jobManager.scheduler.schedule(j);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
