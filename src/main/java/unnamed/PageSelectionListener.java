package unnamed;

import android.graphics.RectF;

/**
 * Told by a page view when a text selection appears, moves or goes. Rects are in page coordinates.
 */
public interface PageSelectionListener
{

    void showHandles();

    /**
     * start and end are the rects at the two ends of the selection.
     */
    void updateHandles(RectF start, RectF end);

    void hideHandles();
}
