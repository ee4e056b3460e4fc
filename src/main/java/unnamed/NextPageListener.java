/*
 * Click listener that moves the activity one page forward by passing a step of +1 to changePage.
 */
package unnamed;

import android.view.View;

import com.syderia.smartreader.core.PDFActivity;

public final class NextPageListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        PDFActivity.changePage(activity, 1);
    }

    public NextPageListener(PDFActivity pdfactivity)
    {
        activity = pdfactivity;
    }

    private PDFActivity activity;
}
