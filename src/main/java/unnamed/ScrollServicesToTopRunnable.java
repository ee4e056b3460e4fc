/*
 * Scrolls the services tab's scroll view back to its top edge, reaching the fragment through the
 * field of the bottom runnable that posted it 500 ms before.
 */
package unnamed;

import com.syderia.intellidict.modules.FragmentTranslationServices;

/**
 * Second half of the services tab's bottom-then-top scroll.
 */
final class ScrollServicesToTopRunnable implements Runnable {
    private ScrollServicesToBottomRunnable owner;

    ScrollServicesToTopRunnable(ScrollServicesToBottomRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FragmentTranslationServices.getScrollView(this.owner.services).smoothScrollTo(0, FragmentTranslationServices.getScrollView(this.owner.services).getTop());
    }
}
