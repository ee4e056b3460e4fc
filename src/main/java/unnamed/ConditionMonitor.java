package unnamed;

import android.content.Context;

/**
 * Watches one device state for the trigger loop.
 */
public interface ConditionMonitor {
    void start(Context context);

    /**
     * Pairs with start; ConnectivityMonitor needs start to have run first.
     */
    void stop();
}
