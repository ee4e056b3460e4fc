package unnamed;

import android.view.View;

// The view state a ValueAnimation scrolls and a ViewAnimationListener hides.
class ScrollHolder {
    /**
     * animating is true while an animation runs on animatedView.
     */
    ScrollController scrollController;
    boolean animating;
    View animatedView;
}
