/*
 * Process-wide holder of device condition flags and of the monitors that watch them. The first
 * getInstance call builds the singleton under a lock, and later calls return that same object. The
 * constructor creates one monitor per listed class by reflection and starts each one. The static
 * atomic flags can be read from any thread; isStateSatisfied maps an index onto the two network
 * flags.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DeviceStateManager {
    public static final AtomicBoolean charging = new AtomicBoolean();
    public static final AtomicBoolean deviceIdle = new AtomicBoolean();
    static final AtomicBoolean networkUnmetered = new AtomicBoolean();
    static final AtomicBoolean networkConnected = new AtomicBoolean();
    private static final Object lock = new Object();
    private static DeviceStateManager instance;
    private Class<?>[] conditionClasses;

    public List<ConditionMonitor> listeners;

    private DeviceStateManager(Context context)
    {
        this.conditionClasses = new Class[]{ConnectivityMonitor.class,
                PowerConnectionMonitor.class, IdleStateMonitor.class};
        this.listeners = new ArrayList<>();

        // Each class needs an accessible no-argument constructor; any class that fails to build is
        // logged and skipped, so listeners may hold fewer than three monitors.
        for (Class cls : conditionClasses)
            try {
                this.listeners.add((ConditionMonitor) cls.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }

        // Monitors are started only after every instantiation attempt has finished, in list order.
        for (ConditionMonitor listener : this.listeners) {
            listener.start(context);
        }
    }

    /**
     * Index 0 is satisfied when no network is connected, 1 when one is, 2 when it is also
     * unmetered; any other index is never satisfied.
     */
    public static boolean isStateSatisfied(int index)
    {
        boolean result = false;

        switch (index) {
            default:
                result = false;
                break;
            case 0:
                result = !networkConnected.get();
                break;
            case 1:
                result = networkConnected.get();
                break;
            case 2:
                result = networkConnected.get() && networkUnmetered.get();
                break;
        }

        return result;
    }

    public static DeviceStateManager getInstance(Context context)
    {
        synchronized (lock) {
            if (instance == null) {
                // Only the first caller's context reaches the monitors; the context passed on
                // later calls is ignored.
                instance = new DeviceStateManager(context);
            }

            return instance;
        }
    }
}
