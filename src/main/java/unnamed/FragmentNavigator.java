package unnamed;

/**
 * Switches the word book screen to another fragment; the argument is the word book it works on, or
 * null.
 */
public interface FragmentNavigator {
    /**
     * arg is an Object, so the receiver casts it for the screen it is given.
     */
    void openFragment(FragmentIds id, Object arg);
}
