package unnamed;

/**
 * The button a user pressed on a document alert.
 */
public final class ButtonResult
{
    /**
     * Values start at 1, so NONE is its own value, not 0.
     */
    public static final int NONE = 1;
    public static final int OK = 2;
    public static final int CANCEL = 3;
    public static final int NO = 4;
    public static final int YES = 5;
}
