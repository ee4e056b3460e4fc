/*
 * A Runnable bound to one FloatWindowManager, which is passed to the constructor and kept for its
 * lifetime.
 */
package unnamed;

final class OverlayHideTask implements Runnable {
    private FloatWindowManager window;

    OverlayHideTask(final FloatWindowManager window) {
        this.window = window;
    }

    @Override
    public final void run() {
        final FloatWindowManager window = this.window;
    }
}
