package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class Inventory {
	/** sku -> purchase data (JSON) whose signature was verified */
	final Map<String, String> purchaseMap = new HashMap<String, String>();

	public final boolean hasPurchase(String sku) {
		// True for the skus that queryInventory added after signature verification.
		return purchaseMap.containsKey(sku);
	}
}
