/*
 * Callbacks the overlay touch code fires on a quick tap and on a drop onto the bubble panel.
 */
package unnamed;

public interface AirControl {
    void onTap();

    void onSnap();
}
