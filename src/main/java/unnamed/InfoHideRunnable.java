/*
 * Runnable that hides the activity's info view while keeping its space in the layout, because it
 * uses INVISIBLE and not GONE.
 */
package unnamed;

import android.view.View;

import com.syderia.smartreader.core.PDFActivity;

public final class InfoHideRunnable
    implements Runnable
{

    @Override
    public final void run()
    {
        PDFActivity.getInfoView(activity).setVisibility(View.INVISIBLE);
    }

    public InfoHideRunnable(PDFActivity pdfactivity)
    {
        activity = pdfactivity;
    }

    private PDFActivity activity;
}
