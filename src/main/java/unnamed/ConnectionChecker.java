/*
 * Lets ClientEvents ask, at dispatch time, whether the client is currently connected.
 */
package unnamed;

public interface ConnectionChecker {
    boolean isConnected();
}
