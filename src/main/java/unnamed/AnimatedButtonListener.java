/*
 * Restarts the button's animatorSet each time an animation this listener is attached to ends;
 * cancel, repeat and start events do nothing.
 */
package unnamed;

import com.syderia.intellidict.controls.AnimatedButton;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

public final class AnimatedButtonListener implements AnimatorListener
{
	private AnimatedButton	button;

	public AnimatedButtonListener(AnimatedButton animatedButton)
	{
		button = animatedButton;
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		// If this listener is registered on animatorSet itself, every end restarts it, so the set
		// plays in a loop.
		button.animatorSet.start();
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
	}

}
