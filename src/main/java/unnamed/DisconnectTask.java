/*
 * A ConnectTask that reports to zzj.a(client) through b() rather than a(). On success it reports
 * ConnectionResult.a_2 and returns true. On failure it passes on the given result and then calls
 * zzj.h().
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zzj;

public final class DisconnectTask extends ConnectTask {
    private zzj client;

    public DisconnectTask(zzj client, int i, Bundle bundle) {
        super(client, i, bundle);
        this.client = client;
    }

    @Override
    protected final void handleFailure(ConnectionResult connectionResult) {
        zzj.a(this.client).b(connectionResult);
        zzj.h();
    }

    @Override
    protected final boolean verifyService() {
        zzj.a(this.client).b(ConnectionResult.a_2);
        return true;
    }
}
