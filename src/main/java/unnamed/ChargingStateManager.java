package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide singleton that starts the connectivity, power and idle monitors and holds their
 * shared state flags.
 */
public final class ChargingStateManager {
    public static final AtomicBoolean charging = new AtomicBoolean();
    public static final AtomicBoolean connected = new AtomicBoolean();
    static final AtomicBoolean idle = new AtomicBoolean();
    static final AtomicBoolean enabled = new AtomicBoolean();
    private static final Object lock = new Object();
    private static ChargingStateManager instance;
    private Class<?>[] conditionClasses;

    public List<ConditionMonitor> listeners;

    private ChargingStateManager(Context context)
    {
        this.conditionClasses = new Class[]{ConnectivityMonitor.class,
                PowerConnectionMonitor.class, IdleStateMonitor.class};
        this.listeners = new ArrayList<>();

        // A monitor that fails to instantiate is logged and skipped; the others still start.
        for (Class cls : conditionClasses)
            try {
                this.listeners.add((ConditionMonitor) cls.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }

        // Monitors are started only after all are created.
        for (ConditionMonitor listener : this.listeners) {
            listener.start(context);
        }
    }

    /**
     * Index 0 is satisfied when enabled is off, 1 when on, 2 when on and idle; any other index is
     * never satisfied.
     */
    public static boolean isStateSatisfied(int index)
    {
        boolean result = false;

        switch (index) {
            default:
                result = false;
                break;
            case 0:
                result = !enabled.get();
                break;
            case 1:
                result = enabled.get();
                break;
            case 2:
                result = enabled.get() && idle.get();
                break;
        }

        return result;
    }

    /**
     * Creation is done under the lock so concurrent callers get one instance, and the first
     * caller's context starts the monitors.
     */
    public static ChargingStateManager getInstance(Context context)
    {
        synchronized (lock) {
            if (instance == null) {
                instance = new ChargingStateManager(context);
            }

            return instance;
        }
    }
}
