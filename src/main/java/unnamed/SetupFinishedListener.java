/*
 * Callback given the IabResult once billing setup has finished.
 */
package unnamed;

public interface SetupFinishedListener {
	void onSetupFinished(IabResult result);
}
