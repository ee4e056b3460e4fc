package unnamed;

/**
 * The set of buttons a document alert asks for.
 */
public final class ButtonGroup
{
    public static final int OK = 1;
    public static final int OK_CANCEL = 2;
    public static final int YES_NO = 3;
    public static final int YES_NO_CANCEL = 4;

    /**
     * Returns a new array on each call, from OK to YES_NO_CANCEL.
     */
    public static int[] values()
    {
        return new int[] {OK, OK_CANCEL, YES_NO, YES_NO_CANCEL};
    }
}
