/*
 * Abstract billing contract: subclasses supply setup, purchase, activity-result handling and
 * disposal. The base only stores a success Runnable and a failure Runnable through setters, and
 * nothing here runs them.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public abstract class BillingBase {
	private Runnable successRunnable;
	private Runnable failureRunnable;

	public abstract void dispose();

	public abstract void startSetup(Activity activity);

	public abstract int purchase();

	public abstract boolean onActivityResult(int requestCode, int resultCode,
			Intent data);

	public void setSuccessRunnable(Runnable successRunnable) {
		this.successRunnable = successRunnable;
	}

	public void setFailureRunnable(Runnable failureRunnable) {
		this.failureRunnable = failureRunnable;
	}
}
