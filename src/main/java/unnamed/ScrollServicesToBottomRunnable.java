package unnamed;

import com.syderia.intellidict.modules.FragmentTranslationServices;

/**
 * Scrolls the services tab to the bottom, then back to the top half a second later.
 */
public final class ScrollServicesToBottomRunnable implements Runnable {
    /**
     * Package-visible so that ScrollServicesToTopRunnable can reach the same fragment.
     */
    final FragmentTranslationServices services;

    public ScrollServicesToBottomRunnable(FragmentTranslationServices services) {
        this.services = services;
    }

    @Override
    public final void run() {
        FragmentTranslationServices.getScrollView(this.services).smoothScrollTo(0, FragmentTranslationServices.getScrollView(this.services).getBottom());
        // After 500 ms the scroll goes back up, which may be before the first scroll ends.
        FragmentTranslationServices.getScrollView(this.services).postDelayed(new ScrollServicesToTopRunnable(this), 500);
    }
}
