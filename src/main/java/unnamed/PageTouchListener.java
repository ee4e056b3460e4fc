/*
 * Touch listener that forwards every touch event on its view to the activity's touch method and
 * returns that result as the consumed flag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syderia.smartreader.core.PDFActivity;

public final class PageTouchListener
    implements android.view.View.OnTouchListener
{

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        return activity.touch(view, motionevent);
    }

    public PageTouchListener(PDFActivity pdfactivity)
    {
        activity = pdfactivity;
    }

    private PDFActivity activity;
}
