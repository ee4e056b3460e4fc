/*
 * An ArrayByteSource whose fetchBytes returns ClientSpec.toBytes of a constant literal and ignores
 * the constructor's array.
 */
package unnamed;

final class TokenSourceB extends ArrayByteSource {
    TokenSourceB(byte[] sourceByteSource) {
        super(sourceByteSource);
    }

    @Override
    protected final byte[] fetchBytes() {
        return ClientSpec.toBytes("");
    }
}
