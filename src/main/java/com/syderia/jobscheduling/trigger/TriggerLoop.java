/*
 * Keeps jobs by identity, handed in through TriggerBinder.schedule, and updates their condition
 * states from start intents. An intent carries either a ConditionDesc or a device condition name,
 * which describe turns into a ConditionDesc using DeviceStateManager. Each job holding the key
 * gets the new state, and runIfReady starts the action once every state is true and the delay has
 * passed. Circulating jobs also get a repeater on the handler. reset unregisters receivers and
 * cancels repeaters; stopAndReset also drops the jobs.
 */
package com.syderia.jobscheduling.trigger;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DeviceStateManager;
import unnamed.ConditionTrigger;

/**
 * Runs the scheduled jobs. Each condition key listens for its two broadcast actions with one
 * receiver; the device monitors' events trigger the keys "con_charging", "con_networktype" and
 * "con_idle". When all of a job's conditions have triggered and its delay has passed, the job's
 * action runs on a worker thread. A circulating job also runs every interval. Nothing survives a
 * reboot.
 */
public class TriggerLoop extends Service {
    static final String EXTRA_DESC = "desc";
    static final String EXTRA_CONDITION = "condition";

    /**
     * Keyed by params.identity, so scheduling a job with an existing identity replaces the earlier
     * one, whose repeater then stops at its next run.
     */
    private final Map<String, Job> jobs = new HashMap<>();
    /**
     * Keyed by condition key and kept until reset, so later jobs with the same key reuse the
     * existing receiver.
     */
    private final Map<String, BroadcastReceiver> receivers = new HashMap<>();
    private final List<Runnable> repeaters = new ArrayList<>();
    private final TriggerBinder binder = new TriggerBinder();
    private Handler handler;

    public static Intent createDescIntent(Context context, ConditionDesc desc) {
        Intent intent = new Intent(context, TriggerLoop.class);
        intent.putExtra(EXTRA_DESC, desc);
        return intent;
    }

    public static Intent createConditionIntent(Context context, String which) {
        Intent intent = new Intent(context, TriggerLoop.class);
        intent.putExtra(EXTRA_CONDITION, which);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler is created on the thread running onCreate, the main thread, so repeaters run
        // there.
        handler = new Handler();
        DeviceStateManager.getInstance(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A condition name is first turned into a desc extra, so both intent kinds go through the
        // same update below.
        if (intent != null && intent.hasExtra(EXTRA_CONDITION))
            intent.putExtra(EXTRA_DESC, describe(intent.getStringExtra(EXTRA_CONDITION)));
        if (intent != null && intent.hasExtra(EXTRA_DESC)) {
            ConditionDesc desc = intent.getParcelableExtra(EXTRA_DESC);
            if (desc != null) {
                // Iterating a copy lets runIfReady remove a one-shot job from the map without a
                // ConcurrentModificationException.
                for (Job job : new ArrayList<>(jobs.values())) {
                    // Only keys already present in a job's conditionStates are updated; a job
                    // never gains a key this way.
                    if (job.conditionStates.containsKey(desc.key)) {
                        job.conditionStates.put(desc.key, desc.triggered);
                        runIfReady(job);
                    }
                }
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * A device condition ("con_charging", "con_networktype", "con_idle") is a key a job can wait
     * for; its event counts as triggered while the device is in that state.
     */
    private static ConditionDesc describe(String which) {
        // Any name other than "con_charging" and "con_idle", including "con_networktype" and
        // unknown names, falls through to the network check.
        ConditionDesc desc = new ConditionDesc(which);
        if ("con_charging".equals(which))
            desc.triggered = DeviceStateManager.charging.get();
        else if ("con_idle".equals(which))
            desc.triggered = DeviceStateManager.deviceIdle.get();
        else
            desc.triggered = DeviceStateManager.isStateSatisfied(1); // 1: a network is connected
        return desc;
    }

    @Override
    public void onDestroy() {
        reset();
        super.onDestroy();
    }

    private void schedule(final Job job) {
        jobs.put(job.params.identity, job);
        // The delay counts from scheduling time, not from when the conditions become true.
        job.scheduledAt = System.currentTimeMillis();
        for (final ConditionTrigger condition : job.conditionInstances) {
            // one receiver per condition key: each of its broadcasts reaches every job with the key once
            if (receivers.containsKey(condition.getKey()))
                continue;
            // getKeyParts must return at least two actions, since indices 0 and 1 are used.
            String[] actions = condition.getKeyParts();
            IntentFilter filter = new IntentFilter(actions[0]);
            filter.addAction(actions[1]);
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    condition.onTrigger(context, intent);
                }
            };
            registerReceiver(receiver, filter);
            receivers.put(condition.getKey(), receiver);
        }
        if (job.params.circulate && job.params.interval > 0) {
            Runnable repeater = new Runnable() {
                @Override
                public void run() {
                    // Once the job is removed or replaced under its identity, the repeater returns
                    // without rescheduling itself.
                    if (jobs.get(job.params.identity) != job)
                        return;
                    runAction(job);
                    handler.postDelayed(this, job.params.interval);
                }
            };
            repeaters.add(repeater);
            // The first run waits for the larger of delay and interval: with delay 5000 and
            // interval 2000 it runs at 5000 ms and then every 2000 ms.
            handler.postDelayed(repeater, Math.max(job.params.delay, job.params.interval));
        }
    }

    private void runIfReady(Job job) {
        // Any null or false state stops here; a job with no states passes straight to the delay
        // check.
        for (Boolean state : job.conditionStates.values())
            if (state == null || !state)
                return;
        // Example: scheduledAt 1000, delay 3000 and an update at 3500 gives 2500 < 3000, so it
        // returns; the states stay true, and a later update after 4000 runs the job.
        if (System.currentTimeMillis() - job.scheduledAt < job.params.delay)
            return;
        // A repeating job resets all its states to false and stays scheduled; any other job is
        // removed, so it runs at most once.
        if (job.params.repeat)
            for (String key : job.conditionStates.keySet())
                job.conditionStates.put(key, false);
        else
            jobs.remove(job.params.identity);
        runAction(job);
    }

    private void runAction(final Job job) {
        final Context context = this;
        // Each run gets its own thread; an exception from the action is printed and does not reach
        // the service.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    job.action.initialize(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void reset() {
        for (BroadcastReceiver receiver : receivers.values()) {
            try {
                // An unregister failure is printed, and the loop goes on with the remaining
                // receivers.
                unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        receivers.clear();
        // Pending repeaters are removed so no job action runs after reset.
        if (handler != null)
            for (Runnable repeater : repeaters)
                handler.removeCallbacks(repeater);
        repeaters.clear();
    }

    public class TriggerBinder extends Binder {
        public void schedule(Job job) {
            TriggerLoop.this.schedule(job);
        }

        /**
         * Unlike onDestroy, which only calls reset, this also forgets every job.
         */
        public void stopAndReset() {
            reset();
            jobs.clear();
        }
    }
}
