/*
 * Checks a newly bound binder before the connection counts as usable. Its interface descriptor
 * must equal the client's b(), the client must build a non-null interface from it, and
 * zzj.a(client, 2, 3, service) must accept that interface.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zzj;

public final class ConnectVerifyTask extends ConnectTask {
    private IBinder binder;
    private zzj client;

    public ConnectVerifyTask(zzj client, int i, IBinder iBinder, Bundle bundle) {
        super(client, i, bundle);
        this.client = client;
        this.binder = iBinder;
    }

    @Override
    protected final void handleFailure(ConnectionResult connectionResult) {
        // Failure forwarding is skipped when zzj.e(client) is null, but zzj.h() still runs.
        if (zzj.e(this.client) != null) {
            zzj.e(this.client).a(connectionResult);
        }
        zzj.h();
    }

    @Override
    protected final boolean verifyService() {
        String interfaceDescriptor;
        try {
            // A RemoteException here makes verification return false instead of propagating.
            interfaceDescriptor = this.binder.getInterfaceDescriptor();
        } catch (RemoteException e) {
            Log.w("GmsClient", "service probably died");
            return false;
        }
        if (!this.client.b().equals(interfaceDescriptor)) {
            String expectedDescriptor = this.client.b();
            Log.e("GmsClient", "service descriptor mismatch: " + expectedDescriptor + "" + interfaceDescriptor);
            return false;
        }
        IInterface service = this.client.a(this.binder);
        // The short-circuit keeps a null service from ever reaching zzj.a.
        if (service == null || !zzj.a(this.client, 2, 3, service)) {
            return false;
        }
        // The optional zzj.b(client) is notified only after every check has passed.
        if (zzj.b(this.client) != null) {
            zzj.b(this.client).a();
        }
        return true;
    }
}
