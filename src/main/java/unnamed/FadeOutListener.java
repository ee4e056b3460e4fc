/*
 * Mirror of FadeInEndListener for hiding. The page label is hidden as soon as the fade-out starts,
 * while the bottom bar stays visible until the animation ends so its fade can be seen.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syderia.smartreader.core.PDFActivity;

public final class FadeOutListener
    implements android.view.animation.Animation.AnimationListener
{

    @Override
    public final void onAnimationStart(Animation animation)
    {
        PDFActivity.getPageLabelView(activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        PDFActivity.getBottomBarView(activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    public FadeOutListener(PDFActivity pdfactivity)
    {
        activity = pdfactivity;
    }

    private PDFActivity activity;
}
