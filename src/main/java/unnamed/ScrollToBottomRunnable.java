/*
 * Smoothly scrolls the view toward its bottom edge, then 500 ms later has ScrollToTopRunnable
 * scroll it back, giving a down-and-back motion.
 */
package unnamed;

import com.syderia.intellidict.controls.ProScrollView;

public final class ScrollToBottomRunnable implements Runnable {
    final ProScrollView view;

    public ScrollToBottomRunnable(ProScrollView sv) {
        this.view = sv;
    }

    @Override
    public final void run() {
        this.view.smoothScrollTo(0, this.view.getBottom());
        this.view.postDelayed(new ScrollToTopRunnable(this), 500);
    }
}
