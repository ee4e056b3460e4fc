/*
 * Wraps a listener so that deliver hands it to deliverListener and then detaches the proxy from
 * the client. The listener is read under the proxy's own monitor, while the subclass callback runs
 * outside it. clearListener lets a caller cancel delivery in advance.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.internal.zzj;

public abstract class CallbackProxy<TListener> {
    private TListener listener;
    private boolean delivered;
    private zzj client;

    @SuppressWarnings("unchecked")
    public CallbackProxy(zzj client, Object listener) {
        this.client = client;
        this.listener = (TListener) listener;
        this.delivered = false;
    }

    protected abstract void deliverListener(TListener tlisenter);

    /**
     * If the listener was cleared, the callback is skipped, but the proxy is still marked
     * delivered and unregistered.
     */
    public final void deliver() {
        TListener listener;
        synchronized (this) {
            listener = this.listener;
            if (this.delivered) {
                Log.w("GmsClient", "Callback proxy " + this + " being reused. This is not safe.");
            }
        }
        if (listener != null) {
            try {
                // This runs outside the synchronized block, so subclass code never runs while
                // holding this proxy's monitor.
                deliverListener(listener);
            } catch (RuntimeException e) {
                throw e;
            }
        }
        synchronized (this) {
            this.delivered = true;
        }
        unregister();
    }

    public final void unregister() {
        clearListener();
        // The object that zzj.c returns for the client is both the lock and the collection this
        // proxy is removed from.
        synchronized (zzj.c(this.client)) {
            zzj.c(this.client).remove(this);
        }
    }

    public final void clearListener() {
        synchronized (this) {
            this.listener = null;
        }
    }
}
