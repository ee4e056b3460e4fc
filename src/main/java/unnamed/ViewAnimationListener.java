/*
 * Tracks an animation for a ScrollHolder: its animating flag is true while the animation runs, and
 * at the end the animated view is hidden with GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class ViewAnimationListener extends AnimationListenerBase {

    private ScrollHolder host;

    ViewAnimationListener(ScrollHolder host)
    {
        this.host =host;
    }

    @Override
    public void animationStarted(Animation animation)
    {
        this.host.animating = true;
    }

    @Override
    public void animationEnded(Animation animation)
    {
        this.host.animating = false;
        this.host.animatedView.setVisibility(View.GONE);
    }


}
