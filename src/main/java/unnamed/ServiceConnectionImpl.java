/*
 * Turns Android bind callbacks into messages sent through the client's c field. Each message is
 * tagged with the connection id given at construction. On connect, the binder is wrapped and
 * stored on the client before the message is sent.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.internal.zzj;
import com.google.android.gms.common.internal.zzs$zza;

public final class ServiceConnectionImpl implements ServiceConnection {
    private zzj client;
    private final int connectionId;

    public ServiceConnectionImpl(zzj client, int connectionId) {
        this.client = client;
        this.connectionId = connectionId;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        // A null binder is rejected before it is wrapped and stored on the client.
        ParcelUtils.checkNotNull(binder, "Expecting a valid IBinder");
        zzj.a(this.client, zzs$zza.zzaK(binder));
        zzj client = this.client;
        int i = this.connectionId;
        // Message 6 carries the id in arg1, -1 in arg2 and a ConnectFailureTask as obj.
        client.c.sendMessage(client.c.obtainMessage(6, i, -1, new ConnectFailureTask(client)));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Message 4 carries the id in arg1 and 1 in arg2, with no obj.
        this.client.c.sendMessage(this.client.c.obtainMessage(4, this.connectionId, 1));
    }
}
