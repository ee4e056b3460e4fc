/*
 * ConditionMonitor that writes the active network's state into DeviceStateManager's two flags and
 * tells the TriggerLoop service about each change. start must come before stop: it keeps the
 * context, sets the flags at once, then registers for connectivity broadcasts. Each broadcast
 * refreshes the flags and starts TriggerLoop with the con_networktype condition intent. stop
 * unregisters and drops the context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syderia.jobscheduling.trigger.TriggerLoop;

/**
 * Keeps the network flags current: networkConnected, and networkUnmetered = connected and unmetered.
 */
public final class ConnectivityMonitor extends BroadcastReceiver implements ConditionMonitor {
    private Context context;

    public ConnectivityMonitor() {
    }

    @Override
    public final void start(Context context) {
        this.context = context;
        // The flags are set before registering, so they hold the current state even if no
        // broadcast ever arrives.
        update(context);
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public final void stop() {
        context.unregisterReceiver(this);
        context = null;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        update(context);
        context.startService(TriggerLoop.createConditionIntent(context, "con_networktype"));
    }

    private static void update(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as disconnected.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        boolean connected = info != null && info.isConnected();
        DeviceStateManager.networkConnected.set(connected);
        // The && skips the metered check when not connected, which also keeps a null manager from
        // being used.
        DeviceStateManager.networkUnmetered.set(connected && !manager.isActiveNetworkMetered());
    }
}
