package unnamed;

import android.view.View;

import com.syderia.smartreader.core.PDFActivity;

/**
 * Hides the info view with INVISIBLE, so its layout space is kept.
 */
public final class HideViewRunnable2
    implements Runnable
{

    @Override
    public final void run()
    {
        PDFActivity.getInfoView(activity).setVisibility(View.INVISIBLE);
    }

    public HideViewRunnable2(PDFActivity pdfactivity)
    {
        activity = pdfactivity;
    }

    private PDFActivity activity;
}
