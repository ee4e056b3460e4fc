/*
 * Callback receiving the outcome and inventory of a purchase query.
 */
package unnamed;

public interface InventoryListener {
	void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
