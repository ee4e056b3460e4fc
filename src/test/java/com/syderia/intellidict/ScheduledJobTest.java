/*
 * Robolectric test that schedules repeating jobs on a TriggerLoop service, each waiting on one
 * condition, then raises the device broadcasts that should meet those conditions and counts how
 * often each job's action ran. Jobs reach the loop through the binder its onBind returns. Each
 * broadcast is delivered by idling the main looper, and the service starts its receivers queued
 * are fed back into the loop's startCommand in queue order. Each wait checks only one job, so the
 * closing assertion is what shows that no event also ran another job or ran its own job twice.
 */
package com.syderia.intellidict;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Looper;

import com.syderia.jobscheduling.trigger.Job;
import com.syderia.jobscheduling.trigger.TriggerLoop;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.DeviceStateManager;
import unnamed.ContextInitializer;
import unnamed.ServiceCheckFilter;

// Scheduled jobs on the trigger loop, woken by the device's events as Android delivers them.
@RunWith(AppTestRunner.class)
public class ScheduledJobTest {

    /**
     * Action whose only effect is to count its initialize calls; the counter is atomic so the
     * polling test sees increments made on whatever thread the loop runs the action.
     */
    public static final class CountingAction extends ContextInitializer {
        final AtomicInteger runs = new AtomicInteger();

        @Override
        public void initialize(Context context) {
            runs.incrementAndGet();
        }
    }

    private Application app;
    private ServiceController<TriggerLoop> loop;

    /**
     * Builds a repeating job for one condition key and hands it to the running loop; the returned
     * action lets the caller count runs. The loop must already be created.
     */
    private CountingAction schedule(String condition, ServiceCheckFilter trigger) {
        CountingAction action = new CountingAction();
        Job job = new Job(false, action);
        // The identity is the key plus the job's hash code, for example "con_charging" followed by
        // digits, so two jobs on the same key get distinct identities.
        job.params.identity = condition + job.hashCode();
        job.params.repeat = true;
        if (trigger != null)
            job.conditionInstances.add(trigger);
        // The condition starts as not met, so the job waits for its event instead of running at
        // once.
        job.conditionStates.put(condition, false);
        ((TriggerLoop.TriggerBinder) loop.get().onBind(null)).schedule(job);
        return action;
    }

    // the receivers run, then the loop takes the intents they started, in order
    private void deliver() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent i;
        // Drains the whole started-service queue; each intent becomes one startCommand with flags
        // 0 and start id 1.
        while ((i = shadowOf(app).getNextStartedService()) != null)
            loop.withIntent(i).startCommand(0, 1);
    }

    @Test
    public void eachConditionRunsTheJobsWaitingForItOncePerEvent() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the device monitors are a process-wide singleton: start them for this test's application
        java.lang.reflect.Field instance = DeviceStateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target object is null; it is cleared before the loop is
        // built below so the monitors are made again for this application.
        instance.set(null, null);
        loop = Robolectric.buildService(TriggerLoop.class).create();
        CountingAction power = schedule("con_charging", null);
        CountingAction network = schedule("con_networktype", null);
        CountingAction idle = schedule("con_idle", null);
        ServiceCheckFilter presence = new ServiceCheckFilter();
        CountingAction first = schedule(presence.getKey(), presence);
        // A second job on the same key with its own filter instance: one user-present event must
        // run both.
        CountingAction second = schedule(presence.getKey(), new ServiceCheckFilter());

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        deliver();
        LookupTest.waitFor(() -> first.runs.get() == 1 && second.runs.get() == 1);

        // The sticky battery intent reports charging before power-connected is sent, so anything
        // reading the last battery state during that event sees the device charging.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        deliver();
        LookupTest.waitFor(() -> power.runs.get() == 1);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        deliver();
        LookupTest.waitFor(() -> network.runs.get() == 1);

        // idle: the screen has been off for 71 minutes
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        deliver();
        // Advances the looper clock by 71 minutes and runs the delayed tasks posted after
        // screen-off; the next deliver passes on any service start those tasks queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(71));
        deliver();
        LookupTest.waitFor(() -> idle.runs.get() == 1);

        // All five counts go into one string, so a failure shows every count at once.
        assertEquals("1 1 1 1 1", first.runs + " " + second.runs + " " + power.runs + " " + network.runs + " " + idle.runs);
        loop.destroy();
    }
}
