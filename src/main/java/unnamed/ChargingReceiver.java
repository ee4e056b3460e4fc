/*
 * Broadcast receiver that, on each power event it gets, has its owning monitor reread the battery
 * state and then starts the trigger-loop service with a condition intent keyed con_charging.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syderia.jobscheduling.trigger.TriggerLoop;

final class ChargingReceiver extends BroadcastReceiver {
    private PowerConnectionMonitor owner;

    ChargingReceiver(PowerConnectionMonitor powerConnectionMonitor)
    {
        super();
        this.owner = powerConnectionMonitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        owner.updateChargingState();

        // The flag is refreshed before the service is started, so it is already current when the
        // service handles the intent.
        context.startService(TriggerLoop.createConditionIntent(context, "con_charging"));
    }
}
