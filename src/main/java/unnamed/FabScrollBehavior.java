/*
 * CoordinatorLayout behavior for a floating action button. It lifts the button above overlapping
 * snackbars, and shows or hides it as the app bar it is anchored to collapses. Each layout pass
 * first applies the app-bar visibility rule, then lays the button out and pushes it outward by the
 * rect from FloatingActionButton.a when it sits at a parent edge. Snackbar changes compute a
 * target translation, which is applied only when it differs from lastTranslationY. Removing a
 * snackbar animates the button back to zero.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.view.View;

import java.util.List;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class FabScrollBehavior extends CoordinatorLayout.Behavior {
	// Computed once at class load. Below Honeycomb no snackbar is declared as a dependency, so the
	// snackbar handling below is not triggered.
	private static final boolean sdkAtLeastHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	// Translation last applied for snackbars, starting at 0. Each new target is compared with it,
	// so unchanged targets neither cancel the animation nor reset the position.
	private float lastTranslationY;
	// Scratch rect for updateFabVisibility, created on first use and then reused.
	private Rect childRect;

	@Override
	public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
		FloatingActionButton fab = (FloatingActionButton)child;
		List<View> dependencies = parent.getDependencies(fab);
		int len = dependencies.size();
		
		// Stops at the first app bar the button is anchored to, because updateFabVisibility
		// returns true only for that match.
		for (int i = 0; i < len; i++) {
			View dependency = dependencies.get(i);
			if ((dependency instanceof AppBarLayout) && updateFabVisibility(parent, (AppBarLayout)dependency, fab))
				break;
		}
		// The parent lays out the button before the edge offset below, which reads the button's
		// final edges.
		parent.onLayoutChild(fab, layoutDirection);
		Rect rect = FloatingActionButton.a(fab);
		// No offset is applied unless the rect exists and its centre is positive on both axes.
		if ((rect != null) && (rect.centerX() > 0) && (rect.centerY() > 0)) {
			FloatingLayoutParams layoutParams = (FloatingLayoutParams)fab.getLayoutParams();
			int dodgeInsetX = 0;
			int dodgeInsetY = 0;
			// A button at the right margin moves right by rect.right, and one at the left margin
			// moves left by rect.left. Right wins if both hold. Bottom and top follow the same
			// pattern below.
			if (fab.getRight() >= parent.getWidth() - layoutParams.rightMargin)
				dodgeInsetX = rect.right;
			else if (fab.getLeft() <= layoutParams.leftMargin)
				dodgeInsetX = -rect.left;
			if (fab.getBottom() >= parent.getBottom() - layoutParams.bottomMargin)
				dodgeInsetY = rect.bottom;
			else if (fab.getTop() <= layoutParams.topMargin)
				dodgeInsetY = -rect.top;
			fab.offsetTopAndBottom(dodgeInsetY);
			fab.offsetLeftAndRight(dodgeInsetX);
		}
		
		return true;
	}

	@Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only snackbars count as dependencies, and only from Honeycomb on.
        return sdkAtLeastHoneycomb && (dependency instanceof Snackbar.SnackbarLayout);
    }

	@Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        FloatingActionButton fab = (FloatingActionButton)child;
        // A non-snackbar dependency only gets the app-bar visibility update. Returning false tells
        // the parent this call did not move the button.
        if (!(dependency instanceof Snackbar.SnackbarLayout)) {
        	if (dependency instanceof AppBarLayout)
        		updateFabVisibility(parent, (AppBarLayout)dependency, fab);
        	return false;
        }
        // A button that is not visible is left where it is.
        if (fab.getVisibility() != View.VISIBLE) return false;
        float targetTransY = 0.0F;

        List<View> dependencies = parent.getDependencies(fab);
        int len = dependencies.size();
        for (int i = 0; i < len; i++) {
            View viewDependency = dependencies.get(i);
            if ((viewDependency instanceof Snackbar.SnackbarLayout)) {
                // Move the button up only by snackbars that actually overlap it
                boolean overlap = false;
                if ((fab.getVisibility() == View.VISIBLE) && (viewDependency.getVisibility() == View.VISIBLE)) {
                    Rect fabRect = parent.b;
                    CoordinatorLayout tmpLayout;
                    if (fab.getParent() != parent) {
                    	tmpLayout = parent;
                    } else {
                    	tmpLayout = null;
                    }
                    parent.getChildRect(fab, tmpLayout != null, fabRect);
                    Rect depRect = parent.c_2;
                    if (viewDependency.getParent() != parent) {
                    	tmpLayout = parent;
                    } else {
                    	tmpLayout = null;
                    }
                    parent.getChildRect(viewDependency, tmpLayout != null, depRect);
                    // Edges are inclusive, so rects that only touch still count as overlapping.
                    overlap = (fabRect.left <= depRect.right) && (fabRect.top <= depRect.bottom) &&
                    (fabRect.right >= depRect.left) && (fabRect.bottom >= depRect.top);
                }
                if (overlap) {
                    // targetTransY starts at 0 and can only go down. E.g. a 48 px snackbar at
                    // translationY 0 gives -48, lifting the button 48 px, and the same snackbar at
                    // translationY 20 while sliding in gives -28.
                    targetTransY = Math.min(targetTransY, ViewCompatHelper.getTranslationY(viewDependency) - viewDependency.getHeight());
                }
            }
        }

        if (targetTransY != this.lastTranslationY) {
            // Any running animation is cancelled first, so it cannot overwrite the translation set
            // next.
            ViewCompatHelper.animate(fab).cancel();
            ViewCompatHelper.setTranslationY(fab, targetTransY);
            this.lastTranslationY = targetTransY;
        }

        return false;
    }

	@Override
    public final void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        FloatingActionButton fab = (FloatingActionButton)child;
        // Only a removed snackbar resets the translation, and the reset is animated back to 0.
        if ((dependency instanceof Snackbar.SnackbarLayout))
            ViewCompatHelper.animate(fab).translationY(0.0F).setInterpolator(Interpolators.fastOutSlowIn)
                    .setListener((ViewAnimatorListener) null);
    }

	private boolean updateFabVisibility(CoordinatorLayout parent, AppBarLayout appBarLayout, FloatingActionButton child) {
        // Returns false and leaves visibility alone when the button is not anchored to this app
        // bar.
        if (((FloatingLayoutParams)child.getLayoutParams()).anchorId != appBarLayout.getId())
            return false;
        if (this.childRect == null) {
        	this.childRect = new Rect();
        }
        Rect rect = this.childRect;
        CoordinatorHelper.getDescendantRect(parent, appBarLayout, rect);
        int minHeight;
        int minHeightForVisibleOverlappingContent;
        int bottom = rect.bottom;
        if (appBarLayout.d != null) {
        	minHeight = appBarLayout.d.b();
        } else {
        	minHeight = 0;
        }
    	minHeightForVisibleOverlappingContent = ViewCompatHelper.getMinimumHeight(appBarLayout);
        // The threshold is twice the app bar's minimum height plus minHeight. When that minimum is
        // 0, it is twice the last child's minimum height plus minHeight, or 0 if there are no
        // children. E.g. a minimum of 56 with minHeight 0 gives 112.
        if (minHeightForVisibleOverlappingContent != 0)
            minHeightForVisibleOverlappingContent = 2 * minHeightForVisibleOverlappingContent + minHeight;
        else {
            int childCount = appBarLayout.getChildCount();
            minHeightForVisibleOverlappingContent = childCount >= 1 ?
                    2 * ViewCompatHelper.getMinimumHeight(appBarLayout.getChildAt(childCount - 1)) + minHeight : 0;
        }
        // With a threshold of 112, an app bar bottom of 100 takes this hiding branch, and a bottom
        // of 150 takes the showing branch.
        if (bottom <= minHeightForVisibleOverlappingContent) {
            if (child.getVisibility() == View.VISIBLE) {
                if ((ViewCompatHelper.isLaidOut(child)) && (!child.isInEditMode())) {
                    child.a_2.b();
                } else {
                    child.setVisibility(View.GONE);
                }
            }
        } else if (child.getVisibility() != View.VISIBLE) {
            child.setVisibility(View.VISIBLE);
            if (ViewCompatHelper.isLaidOut(child)) {
                child.a_2.c();
            }
        }

        // Returns true once the anchor matches, whether or not the visibility changed.
        return true;
    }
}
