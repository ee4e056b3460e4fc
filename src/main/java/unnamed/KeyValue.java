/*
 * Pairs a string key with an untyped value. toString and toBytes cast the value to String or
 * byte[], and return null instead of throwing when the value is another type or null.
 */
package unnamed;

public final class KeyValue {
    public String key = "";
    public Object value = null;

    public KeyValue(String k, Object v) {
        this.key = k;
        this.value = v;
    }

    @Override
    public final String toString() {
        try {
            return (String) this.value;
        } catch (Exception e) {
            return null;
        }
    }

    public final byte[] toBytes() {
        try {
            return (byte[]) this.value;
        } catch (Exception e) {
            return null;
        }
    }
}
