/*
 * A ConnectTask built with code 0 and no bundle. Its verifyService always succeeds after reporting
 * ConnectionResult.a_2 to zzj.a(client), and failures go to that same target before zzj.h() runs.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zzj;

public final class ConnectFailureTask extends ConnectTask {
    private zzj client;

    public ConnectFailureTask(zzj client) {
        super(client, 0, null);
        this.client = client;
    }

    @Override
    protected final void handleFailure(ConnectionResult connectionResult) {
        zzj.a(this.client).a(connectionResult);
        zzj.h();
    }

    @Override
    protected final boolean verifyService() {
        zzj.a(this.client).a(ConnectionResult.a_2);
        return true;
    }
}
