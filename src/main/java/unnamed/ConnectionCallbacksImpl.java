/*
 * Routes a ConnectionResult. When its b() is true, the client proceeds through a(null,
 * zzj.d(client)). Otherwise the result goes to zzj.e(client), or is dropped if that is null.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zzj;

public final class ConnectionCallbacksImpl implements ConnectionCallbacks {
    private zzj client;

    public ConnectionCallbacksImpl(zzj client) {
        this.client = client;
    }

    @Override
    public final void onResult(ConnectionResult connectionResult) {
        if (connectionResult.b()) {
            this.client.a(null, zzj.d(this.client));
        } else if (zzj.e(this.client) != null) {
            zzj.e(this.client).a(connectionResult);
        }
    }

    @Override
    public final void onAccountValidation(ConnectionResult unused) {
        // This path does not support account validation, so any such callback fails immediately.
        throw new IllegalStateException("Legacy GmsClient received onReportAccountValidation callback.");
    }
}
