/*
 * Holds two ClientSpec instances, a ResolverA and a ResolverB, each built from ClientSpec.toBytes
 * of a constant literal.
 */
package unnamed;

final class ResolverPair {

    static final ClientSpec[]
            pairs = { new ResolverA(ClientSpec.toBytes("")) , new ResolverB(ClientSpec.toBytes("")) };

}
