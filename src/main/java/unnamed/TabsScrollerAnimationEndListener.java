/*
 * When a tab-removal animation ends, this tells the scroller's pending listener that the tab at
 * targetIndex was removed. It then clears the pending listener, sets the pending index to -1 and
 * the animation offset to 0, and scrolls to targetTab. If no listener is pending, the end event is
 * ignored.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.syderia.IntelliDictBrowser.ui.views.TabsScroller;

public final class TabsScrollerAnimationEndListener extends AnimatorListenerAdapter {
    private int targetIndex;
    private int targetTab;
    private TabsScroller scroller;

    public TabsScrollerAnimationEndListener(TabsScroller scroller, int targetIndex, int targetTab) {
        super();
        this.scroller = scroller;
        this.targetIndex = targetIndex;
        this.targetTab = targetTab;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (TabsScroller.getPendingListener(scroller) != null) {
            TabsScroller.getPendingListener(scroller).onTabRemoved(targetIndex);
            TabsScroller.setPendingListener(scroller, null);
            TabsScroller.setPendingIndex(scroller, -1);
            TabsScroller.setAnimationOffset(scroller, 0);

            scroller.scrollToTab(targetTab);
        }
    }
}
