/*
 * Sets and clears the shared idle flag in DeviceStateManager from screen-off and screen-on
 * broadcasts. Each time the flag changes, it wakes the trigger loop with the con_idle condition.
 * start must run before stop or any broadcast, because it supplies the context and creates the
 * handler on the calling thread's looper.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.syderia.jobscheduling.trigger.TriggerLoop;

/**
 * Counts the device as idle once the screen has been off for 71 minutes.
 */
public final class IdleStateMonitor extends BroadcastReceiver implements ConditionMonitor {
    /**
     * 71 minutes in milliseconds: 71 × 60 × 1000 = 4,260,000.
     */
    private static final long IDLE_DELAY = 71L * 60L * 1000L;
    private Context context;
    private Handler handler;
    private final Runnable becomeIdle = new Runnable() {
        @Override
        public void run() {
            DeviceStateManager.deviceIdle.set(true);
            context.startService(TriggerLoop.createConditionIntent(context, "con_idle"));
        }
    };

    public IdleStateMonitor() {
    }

    @Override
    public final void start(Context context) {
        this.context = context;
        this.handler = new Handler();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(this, filter);
    }

    @Override
    public final void stop() {
        handler.removeCallbacks(becomeIdle);
        context.unregisterReceiver(this);
        context = null;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Every screen change cancels a pending idle timer, so only an unbroken 71-minute
        // screen-off period marks the device idle.
        handler.removeCallbacks(becomeIdle);
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            handler.postDelayed(becomeIdle, IDLE_DELAY);
        } else if (DeviceStateManager.deviceIdle.getAndSet(false)) {
            context.startService(TriggerLoop.createConditionIntent(context, "con_idle"));
        }
    }
}
