/*
 * Opens the outline screen. The core's outline is placed in the OutlineCache singleton, not in the
 * intent, and the activity is then started for a result with request code 0. With no outline,
 * nothing happens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syderia.smartreader.core.OutlineActivity;
import com.syderia.smartreader.core.OutlineItem;
import com.syderia.smartreader.core.PDFActivity;

public final class OutlineClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        OutlineItem outline[] = PDFActivity.getCore(activity).getOutline();
        if(outline != null)
        {
            OutlineCache.getInstance().outline = outline;
            android.content.Intent intent = new Intent(activity, OutlineActivity.class);
            activity.startActivityForResult(intent, 0);
        }
    }

    public OutlineClickListener(PDFActivity pdfactivity)
    {
        activity = pdfactivity;
    }

    private PDFActivity activity;
}
