/*
 * Runs connection callbacks on a Handler thread, gated by an enabled flag that disableCallbacks
 * turns off. handleMessage acts only on message code 1, whose obj is the listener to notify. All
 * other codes are logged and reported as unhandled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ClientEvents implements Handler.Callback {
    public ConnectionChecker checker;
    public ArrayList<ConnectionListener> connectedListeners;
    public ArrayList<ConnectionListener> disconnectedListeners;
    public ArrayList<FailureListener> failedListeners;
    public volatile boolean enabled;
    public AtomicInteger disableCount;
    public boolean dispatching;
    public Handler handler;
    public Object lock;

    /**
     * Each call increments disableCount, so the count records how many times callbacks have been
     * disabled.
     */
    public final void disableCallbacks() {
        this.enabled = false;
        this.disableCount.incrementAndGet();
    }

    @Override
    public final boolean handleMessage(Message msg) {
        boolean handled;
        if (msg.what == 1) {
            ConnectionListener connectionListener = (ConnectionListener) msg.obj;
            synchronized (this.lock) {
                // These checks run again at delivery time. If the listener was removed, the client
                // disconnected, or callbacks were disabled after the message was posted,
                // onConnected is suppressed.
                if (this.enabled && this.checker.isConnected() && this.connectedListeners.contains(connectionListener)) {
                    connectionListener.onConnected();
                }
                // Message 1 counts as handled even when the listener is skipped.
                handled = true;
            }
        } else {
            Log.wtf("GmsClientEvents", "Don't know how to handle this message.");
            handled = false;
        }
        return handled;
    }
}
