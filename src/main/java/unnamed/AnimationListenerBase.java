package unnamed;

import android.view.animation.Animation;

// Animation listener that hands start and end to two methods of its own.
abstract class AnimationListenerBase implements Animation.AnimationListener {
    public abstract void animationStarted(Animation animation);

    public abstract void animationEnded(Animation animation);

    @Override
    public void onAnimationStart(Animation animation) {
        animationStarted(animation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animationEnded(animation);
    }

    /**
     * Repeats are ignored; subclasses only see start and end.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
