/*
 * Makes the search bar visible as its show animation starts, so the bar is displayed while it
 * animates. End and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.syderia.smartreader.core.PDFActivity;

public final class ShowViewListener
    implements android.view.animation.Animation.AnimationListener
{

    @Override
    public final void onAnimationStart(Animation animation)
    {
        PDFActivity.getSearchBarView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    public ShowViewListener(PDFActivity pdfactivity)
    {
        activity = pdfactivity;
    }

    private PDFActivity activity;
}
