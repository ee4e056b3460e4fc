package unnamed;

/**
 * Flags an IntelliWindow returns from getWindowFlags to choose the behaviour of its windows.
 */
public final class WindowFlags {
    /** Title bar with icon, title, maximize and close buttons, and a resize corner. */
    public static final int FLAG_DECORATION = 1;
    /** The window can be dragged by its title bar. */
    public static final int FLAG_MOVABLE = 2;
    /** The window can be resized by its corner. */
    public static final int FLAG_RESIZABLE = 4;
    /** A touch re-adds the window so it sits above the others. */
    public static final int FLAG_BRING_TO_FRONT = 8;
    /** The window keeps the focus and takes all touches. */
    public static final int FLAG_MODAL = 16;

    /**
     * The flags are separate bits, so combine them with |: DECORATION | MOVABLE | RESIZABLE = 7.
     */
    private WindowFlags() {
    }
}
