/*
 * Makes the top bar visible as its fade-in animation starts, so the bar is shown while it
 * animates. End and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syderia.smartreader.core.PDFActivity;

public final class FadeInListener
    implements android.view.animation.Animation.AnimationListener
{

    @Override
    public final void onAnimationStart(Animation animation)
    {
        PDFActivity.getTopBarView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    public FadeInListener(PDFActivity pdfactivity)
    {
        activity = pdfactivity;
    }

    private PDFActivity activity;
}
