/*
 * Keeps DeviceStateManager.charging in step with the power supply. start reads the current battery
 * state at once and registers a receiver for plug and unplug broadcasts, each of which rereads
 * that state; stop unregisters the receiver. start must run before updateChargingState, which
 * needs the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

final class PowerConnectionMonitor implements ConditionMonitor {
    private Context context;
    private ChargingReceiver receiver;

    @Override
    public final void start(Context context)
    {
        this.context = context;
        updateChargingState();

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");

        this.receiver = new ChargingReceiver(this);
        context.registerReceiver(this.receiver, filter);
    }

    public final void updateChargingState()
    {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for the sticky battery broadcast just returns its last
        // intent; if there is none, the flag keeps its previous value.
        Intent intent = this.context.registerReceiver(null, filter);
        if (intent != null) {
            int state = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as charging; a missing status reads as -1 and counts as not
            // charging.
            boolean charging = state == BatteryManager.BATTERY_STATUS_CHARGING
                    || state == BatteryManager.BATTERY_STATUS_FULL;
            DeviceStateManager.charging.set(charging);
        }
    }

    @Override
    public final void stop()
    {
        context.unregisterReceiver(this.receiver);
        this.receiver = null;
        this.context = null;
    }
}
