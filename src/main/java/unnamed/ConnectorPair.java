/*
 * Holds two ClientSpec instances, a ClientLoaderA and a ClientLoaderB, each built from
 * ClientSpec.toBytes of a constant literal.
 */
package unnamed;

final class ConnectorPair {

    static final ClientSpec[]
            pairs = { new ClientLoaderA(ClientSpec.toBytes("")) , new ClientLoaderB(ClientSpec.toBytes("")) };

}
