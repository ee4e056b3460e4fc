/*
 * Receives the platform's service callbacks for one ServiceBinding. It stores the binder and
 * component name on that binding, forwards the callback to each connection in its set and updates
 * its connectionState. All of this happens while holding the owning connector's lock.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionListener
  implements ServiceConnection
{
  private ServiceBinding owner;

  @Override
public final void onServiceConnected(ComponentName name, IBinder service)
  {
    synchronized (owner.owner.lock) {
      owner.binder = service;
      owner.connectedComponent = name;
      for (ServiceConnection connection : owner.connections) {
        connection.onServiceConnected(name, service);
      }
      // The state changes only after every client has been notified, so a client callback that
      // reads it still sees the previous value.
      owner.connectionState = 1;
    }
  }

  @Override
public final void onServiceDisconnected(ComponentName name)
  {
    synchronized (owner.owner.lock) {
      owner.binder = null;
      owner.connectedComponent = name;
      for (ServiceConnection connection : owner.connections) {
        connection.onServiceDisconnected(name);
      }
      owner.connectionState = 2;
    }
  }

  public ServiceConnectionListener(ServiceBinding binding) {
    owner = binding;
  }
}
