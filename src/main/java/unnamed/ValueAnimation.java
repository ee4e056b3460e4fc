/*
 * Animates the holder's scroll offset from its value at reset toward the value a subclass returns
 * from getTargetValue, scaled by the interpolated fraction.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

abstract class ValueAnimation extends Animation
  {
    private float startValue;
    private float delta;
    private ScrollHolder holder;

    private ValueAnimation(ScrollHolder tabsSwipeView)
    {
            this.holder = tabsSwipeView;
        }

        /**
         * The byte argument is unused; this constructor only reaches the private one.
         */
        ValueAnimation(ScrollHolder tabsSwipeView, byte marker)
        {
            this(tabsSwipeView);
        }

        @Override
        public void reset()
        {
            super.reset();
            // Start and delta are taken at each reset; e.g. start 100 and target 300 give delta
            // 200, so a fraction of 0.25 sets offset 150.
            this.startValue = this.holder.scrollController.offset;
            this.delta = getTargetValue() - this.startValue;
        }

        @Override
        protected void applyTransformation(float percent, Transformation transformation) {
            ScrollController controller = holder.scrollController;
            controller.setOffset(startValue + delta * percent, controller.scrollMode);
        }

        protected abstract float getTargetValue();
    }
