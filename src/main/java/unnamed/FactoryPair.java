/*
 * Holds two ClientSpec instances, a FactoryA and a FactoryB, each built from ClientSpec.toBytes of
 * a constant literal.
 */
package unnamed;

final class FactoryPair {

    static final ClientSpec[]
            pairs = { new FactoryA(ClientSpec.toBytes("")) , new FactoryB(ClientSpec.toBytes("")) };

}
