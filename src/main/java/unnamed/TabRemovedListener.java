/*
 * Callback given the position of a tab that has been removed.
 */
package unnamed;

public interface TabRemovedListener {
    void onTabRemoved(int position);
}
