/*
 * A process-wide access point for binding and unbinding services. getInstance lazily creates a
 * single GmsServiceConnector under a static lock and returns it on every later call.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;

public abstract class ServiceConnector {
    private static final Object lock = new Object();
    private static ServiceConnector instance;

    public static ServiceConnector getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                // The application context is used so that the shared instance does not hold the
                // caller's Context, such as an Activity.
                instance = new GmsServiceConnector(context.getApplicationContext());
            }
        }
        return instance;
    }

    public abstract void unbindService(String str, ServiceConnection serviceConnection, String str2);

    public abstract boolean bindService(String str, ServiceConnection serviceConnection, String str2);
}
