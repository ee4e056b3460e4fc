package unnamed;

/**
 * A tab fragment that may consume a back press. False lets the activity handle it.
 */
public interface BackHandler
{

    /**
     * True means the fragment consumed the press.
     */
    boolean onBack();
}
