package unnamed;

import com.syderia.intellidict.modules.FragmentTranslationPro;

/**
 * Scrolls the pro tab to the bottom, then back to the top half a second later.
 */
public final class ScrollProToBottomRunnable implements Runnable {
    /**
     * Package-visible so that ScrollProToTopRunnable can reach the same fragment.
     */
    final FragmentTranslationPro pro;

    public ScrollProToBottomRunnable(FragmentTranslationPro pro) {
        this.pro = pro;
    }

    @Override
    public final void run() {
        FragmentTranslationPro.getScrollView(this.pro).smoothScrollTo(0, FragmentTranslationPro.getScrollView(this.pro).getBottom());
        // After 500 ms the scroll goes back up, which may be before the first scroll ends.
        FragmentTranslationPro.getScrollView(this.pro).postDelayed(new ScrollProToTopRunnable(this), 500);
    }
}
