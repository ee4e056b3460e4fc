package unnamed;

import android.view.animation.Animation;

final class ViewAnimationListener extends AnimationListenerBase {

    private ScrollHolder host;

    ViewAnimationListener(ScrollHolder paramHost)
    {
        this.host =paramHost;
    }

    @Override
    public void animationStarted(Animation paramAnimation)
    {
        this.host.animating = true;
    }

    @Override
    public void animationEnded(Animation paramAnimation)
    {
        this.host.animating = false;
        this.host.animatedView.setVisibility(8);
    }


}
