/*
 * Passes each touch on the view straight to the activity's touch handler. Its boolean return tells
 * Android whether the event was consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syderia.smartreader.core.PDFActivity;

public final class ViewTouchListener
    implements android.view.View.OnTouchListener
{

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        return activity.touch(view, motionevent);
    }

    public ViewTouchListener(PDFActivity pdfactivity)
    {
        activity = pdfactivity;
    }

    private PDFActivity activity;
}
