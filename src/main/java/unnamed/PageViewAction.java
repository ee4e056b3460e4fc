/*
 * View action that treats the view as a PageWidget and calls its update.
 */
package unnamed;

import android.view.View;

import com.syderia.smartreader.core.PDFActivity;

public final class PageViewAction extends ViewAction
{

    @Override
    final void apply(View view)
    {
        ((PageWidget)view).update();
    }

    public PageViewAction(PDFActivity pdfactivity)
    {
    }
}
