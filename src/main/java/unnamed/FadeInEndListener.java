/*
 * Animation listener for the bottom bar fading in. The bar is made visible as the animation
 * starts, and the page label only once it has ended, so the label appears after the bar.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syderia.smartreader.core.PDFActivity;

public final class FadeInEndListener
    implements android.view.animation.Animation.AnimationListener
{

    @Override
    public final void onAnimationStart(Animation animation)
    {
        PDFActivity.getBottomBarView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        PDFActivity.getPageLabelView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    public FadeInEndListener(PDFActivity pdfactivity)
    {
        activity = pdfactivity;
    }

    private PDFActivity activity;
}
