/*
 * On each animation frame, writes the animator's current value into the view's layout-params
 * height and requests a layout so the new height takes effect. The animator must produce Integer
 * values, or the cast throws.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.controls.ExpandablePanel;
import com.nineoldandroids.animation.ValueAnimator;

public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private View view;

    public HeightUpdateListener(ExpandablePanel panel, View v) {
        this.view = v;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Integer val = (Integer) animator.getAnimatedValue();
        this.view.getLayoutParams().height = val.intValue();
        this.view.requestLayout();
    }
}
