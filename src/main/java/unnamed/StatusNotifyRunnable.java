/*
 * Runs on the UI thread after StatusJsInterface posts it, and hands the stored code to the web
 * view's status callback. That callback must be set, or run throws.
 */
package unnamed;

import com.syderia.intellidict.controls.StatusNotifyingWebView;

final class StatusNotifyRunnable implements Runnable {
    private StatusJsInterface owner;
    private int status;

    StatusNotifyRunnable(StatusJsInterface statusJsInterface, int code) {
        this.owner = statusJsInterface;
        this.status = code;
    }

    @Override
    public final void run() {
        StatusNotifyingWebView.getStatusCallback(this.owner.view).onStatusChanged(this.status);
    }
}
