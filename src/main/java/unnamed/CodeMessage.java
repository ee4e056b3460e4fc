/*
 * Immutable pairing of an integer code with its message text.
 */
package unnamed;

public final class CodeMessage
{

    CodeMessage(int code, String message)
    {
        this.code = code;
        this.message = message;
    }

    public final int code;
    public final String message;
}
