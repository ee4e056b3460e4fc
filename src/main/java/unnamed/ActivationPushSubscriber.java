/*
 * Runnable that subscribes this device to the "activated" Parse push channel in the background and
 * ignores any exception the call throws.
 */
package unnamed;

import com.syderia.intellidict.BillingActivity;
import com.parse.ParsePush;

public final class ActivationPushSubscriber implements Runnable {
    public ActivationPushSubscriber(BillingActivity activity) {
    }

    @Override
    public final void run() {
        try {
            ParsePush.subscribeInBackground("activated");
        } catch (Exception e) {
            // Do nothing
        }
    }
}
