/*
 * Tracks one bound service for a key and the client connections that share it. connect binds the
 * shared ServiceConnectionListener through the owner's connection tracker, and bind registers a
 * client connection. The listener then passes service callbacks on to every registered connection.
 * connectionState starts at 2 and becomes 3 after a successful bind request; the listener sets it
 * to 1 on connect and back to 2 on disconnect.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

final class ServiceBinding {
  /**
   * Because this is a HashSet, registering the same connection twice keeps one entry; the listener
   * iterates it while holding the owner's lock.
   */
  final Set<ServiceConnection> connections;
  int connectionState;
  final ServiceConnectionListener connectionListener;
  boolean connected;
  final ServiceKey serviceKey;
  IBinder binder;
  ComponentName connectedComponent;
  final GmsServiceConnector owner;

  public final void bind(ServiceConnection connection, String action) {
    owner.connectionTracker.recordConnection(owner.context, connection, action, serviceKey.toIntent(), 3);

    connections.add(connection);
  }

  public ServiceBinding(GmsServiceConnector connector, ServiceKey key) {
    owner = connector;

    serviceKey = key;
    connectionListener = new ServiceConnectionListener(this);
    connections = new HashSet<ServiceConnection>();
    connectionState = 2;
  }

  public final void connect(String action) {
    // On failure the listener is unbound anyway and connectionState stays unchanged.
    connected = owner.connectionTracker.bindService(owner.context, action, serviceKey.toIntent(), connectionListener, 129);
    if (connected) {
      connectionState = 3;
    } else {
      try {
        owner.connectionTracker.unbindService(owner.context, connectionListener);
      } catch (IllegalArgumentException e) {}
    }
  }

  public final boolean hasNoConnections() {
    return connections.isEmpty();
  }

  public final boolean containsConnection(ServiceConnection connection) {
    return connections.contains(connection);
  }
}
