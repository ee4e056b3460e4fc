/*
 * Second half of ScrollToBottomRunnable's motion: smoothly scrolls the same view back to the y
 * given by its getTop().
 */
package unnamed;

final class ScrollToTopRunnable implements Runnable {
    private ScrollToBottomRunnable owner;

    ScrollToTopRunnable(ScrollToBottomRunnable scrollToBottomRunnable) {
        this.owner = scrollToBottomRunnable;
    }

    @Override
    public final void run() {
        this.owner.view.smoothScrollTo(0, this.owner.view.getTop());
    }
}
