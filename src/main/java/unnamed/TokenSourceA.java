/*
 * An ArrayByteSource whose fetchBytes returns ClientSpec.toBytes of a constant literal, not the
 * constructor's array.
 */
package unnamed;

final class TokenSourceA extends ArrayByteSource {
    TokenSourceA(byte[] inputByteSource) {
        super(inputByteSource);
    }

    @Override
    protected final byte[] fetchBytes() {
        return ClientSpec.toBytes("");
    }
}
