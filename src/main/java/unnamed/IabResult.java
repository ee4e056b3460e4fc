/*
 * Holds a billing response code with its message; any nonzero code counts as a failure.
 */
package unnamed;

public final class IabResult {
	final int response;
	final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public final boolean isFailure() {
		return response != 0;
	}

	@Override
	public final String toString() {
		return "IabResult: " + message + " (response: " + response + ")";
	}
}
