/*
 * Click listener that moves the activity one page back by passing a step of -1 to changePage.
 */
package unnamed;

import android.view.View;

import com.syderia.smartreader.core.PDFActivity;

public final class PrevPageListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        PDFActivity.changePage(activity, -1);
    }

    public PrevPageListener(PDFActivity pdfactivity)
    {
        activity = pdfactivity;
    }

    private PDFActivity activity;
}
