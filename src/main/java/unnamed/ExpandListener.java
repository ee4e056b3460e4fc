package unnamed;

/**
 * Callback of ExpandablePanel for expand and collapse; the panel never calls it.
 */
public interface ExpandListener {
}
