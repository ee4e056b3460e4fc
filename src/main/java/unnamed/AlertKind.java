package unnamed;

/**
 * Kinds of document alert; only TEXT is named.
 */
public final class AlertKind
{
    public static final int TEXT = 5;

    /**
     * Returns a new array on each call, in value order, ending with TEXT.
     */
    public static int[] values()
    {
        return new int[] {1, 2, 3, 4, TEXT};
    }
}
