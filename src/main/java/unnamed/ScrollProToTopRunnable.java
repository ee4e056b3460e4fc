/*
 * Scrolls the pro tab's scroll view back to its top, reaching the fragment through the bottom
 * runnable that posted this one 500 ms earlier.
 */
package unnamed;

import com.syderia.intellidict.modules.FragmentTranslationPro;

/**
 * Second half of the pro tab's bottom-then-top scroll.
 */
final class ScrollProToTopRunnable implements Runnable {
    private ScrollProToBottomRunnable owner;

    ScrollProToTopRunnable(ScrollProToBottomRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FragmentTranslationPro.getScrollView(this.owner.pro).smoothScrollTo(0, FragmentTranslationPro.getScrollView(this.owner.pro).getTop());
    }
}
