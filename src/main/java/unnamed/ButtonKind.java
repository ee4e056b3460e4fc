/*
 * Int constants 1 to 4 for alert button kinds; values() returns them in that order, in a new array
 * on each call.
 */
package unnamed;

/**
 * Kinds of alert button.
 */
public final class ButtonKind
{
    public static final int PRIMARY = 1;
    public static final int SECONDARY = 2;
    public static final int TERTIARY = 3;
    public static final int EXTRA = 4;

    public static int[] values()
    {
        return new int[] {PRIMARY, SECONDARY, TERTIARY, EXTRA};
    }
}
