package unnamed;

/**
 * Holds a text the code keeps hidden. Nothing is decoded: decode() and value() give back the text
 * as it was given.
 */
public final class EncodedString {
    /**
     * Stored as given and never changed.
     */
    private final String text;

    public EncodedString(String text) {
        this.text = text;
    }

    public final String decode() {
        return text;
    }

    public final String value() {
        return decode();
    }
}
