/*
 * Places the text-selection start and end handles, the selection menu and the highlight box over
 * the displayed page. showHandles shows them, updateHandles moves them to match selection
 * rectangles given in page coordinates, and hideHandles hides them. Each method catches and prints
 * any exception, so a failure only skips its remaining steps.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

import com.syderia.smartreader.core.PDFActivity;
import com.syderia.smartreader.core.PDFPageView;

public final class PageSelectionCallback
    implements PageSelectionListener
{

    @Override
    public final void showHandles()
    {
        try
        {
            PDFActivity.beginSelection(activity);
            PDFActivity.getStartHandle(activity).setVisibility(View.VISIBLE);
            PDFActivity.getEndHandle(activity).setVisibility(View.VISIBLE);
            PDFActivity.getSelectionMenu(activity).setVisibility(View.VISIBLE);
            // The displayed view may be null when no page is shown, and refreshSelection is then
            // skipped.
            PageWidget pagewidget = (PageWidget)PDFActivity.getDocView(activity).getDisplayedView();
            if(pagewidget != null)
                pagewidget.refreshSelection();
            // Showing the handles hides the selection button, and hideHandles does not show it
            // again.
            PDFActivity.getSelectionButton(activity).setVisibility(View.GONE);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public final void updateHandles(RectF startRect, RectF endRect)
    {
        PDFPageView pageView;
		float scale;
		int startX;
		int startY;
		int startLocation[];
		android.widget.RelativeLayout.LayoutParams startParams;
		int startLeft;
        int startTop;
        try
        {
            pageView = (PDFPageView)PDFActivity.getDocView(activity).getDisplayedView();
            scale = pageView.getScale();
            // Page coordinates are scaled and then shifted by the page view's position. With left
            // 10 and scale 2, a left edge of 50 gives x = 110. The start handle sits at the start
            // rect's left and bottom.
            startX = (int)((float)pageView.getLeft() + scale * startRect.left);
            startY = (int)((float)pageView.getTop() + scale * startRect.bottom);
            startLocation = new int[2];
            startParams = (android.widget.RelativeLayout.LayoutParams)PDFActivity.getStartHandle(activity).getLayoutParams();
            PDFActivity.getStartHandle(activity).getLocationOnScreen(startLocation);
            // The handle's screen position minus its current margin gives the screen origin of the
            // margins, which turns a target position into a margin.
            PDFActivity.setOffsetX(activity, startLocation[0] - startParams.leftMargin);
            PDFActivity.setOffsetY(activity, startLocation[1] - startParams.topMargin);
            // Subtracting half the width centres the handle on the point. If the origin x is 50
            // and the handle is 40 wide, x = 110 gives leftMargin 40.
            startLeft = (startX - PDFActivity.getOffsetX(activity)) - PDFActivity.getStartHandle(activity).getWidth() / 2;
            startTop = startY - PDFActivity.getOffsetY(activity);
            startParams.leftMargin = startLeft;
            startParams.topMargin = startTop;
            startParams.rightMargin = -250;
            startParams.bottomMargin = -250;
            PDFActivity.getStartHandle(activity).setLayoutParams(startParams);
            // The end handle gets the same treatment at the end rect's right and bottom edges.
            int endX = (int)((float)pageView.getLeft() + scale * endRect.right);
            int endY = (int)((float)pageView.getTop() + scale * endRect.bottom);
            int endLocation[] = new int[2];
            android.widget.RelativeLayout.LayoutParams endParams = (android.widget.RelativeLayout.LayoutParams)PDFActivity.getEndHandle(activity).getLayoutParams();
            PDFActivity.getEndHandle(activity).getLocationOnScreen(endLocation);
            PDFActivity.setOffsetX(activity, endLocation[0] - endParams.leftMargin);
            PDFActivity.setOffsetY(activity, endLocation[1] - endParams.topMargin);
            int endLeft = (endX - PDFActivity.getOffsetX(activity)) - PDFActivity.getEndHandle(activity).getWidth() / 2;
            int endTop = endY - PDFActivity.getOffsetY(activity);
            endParams.leftMargin = endLeft;
            endParams.topMargin = endTop;
            endParams.rightMargin = -250;
            endParams.bottomMargin = -250;
            PDFActivity.getEndHandle(activity).setLayoutParams(endParams);
            int highlightLeft = (int)((float)pageView.getLeft() + scale * startRect.left);
            // The top is raised one rect height above the start rect's top. For example, top 100
            // and bottom 120 give page y 80 before scaling.
            int highlightTop = (int)((float)pageView.getTop() + scale * (startRect.top - startRect.height()));
            
            int highlightRight = (int)((float)pageView.getLeft() + scale * endRect.right);
            int highlightBottom = (int)((float)pageView.getTop() + scale * endRect.bottom);
            // invalidate makes the highlight view redraw with the new box.
            PDFActivity.setHighlightRect(activity, highlightLeft, highlightTop, highlightRight, highlightBottom);
            PDFActivity.getHighlightView(activity).invalidate();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public final void hideHandles()
    {
        try
        {
            PDFActivity.getStartHandle(activity).setVisibility(View.GONE);
            PDFActivity.getEndHandle(activity).setVisibility(View.GONE);
            PDFActivity.getSelectionMenu(activity).setVisibility(View.GONE);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public PageSelectionCallback(PDFActivity pdfactivity)
    {
        activity = pdfactivity;
    }

    private PDFActivity activity;
}
