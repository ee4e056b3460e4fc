/*
 * Click listener that flips the activity's mode flag: it reads isModeOn and stores the negation
 * through setModeOn.
 */
package unnamed;

import android.view.View;

import com.syderia.smartreader.core.PDFActivity;

public final class ToggleModeListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        PDFActivity.setModeOn(activity, !PDFActivity.isModeOn(activity));
    }

    public ToggleModeListener(PDFActivity pdfactivity)
    {
        activity = pdfactivity;
    }

    private PDFActivity activity;
}
