// Stand-in for the native document view: shows one page at a time, centred, without scroll or zoom.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.syderia.smartreader.core.PDFCore;
import com.syderia.smartreader.core.PDFPageView;

public class ReaderView extends FrameLayout {

    /** Told after another page is displayed. */
    public interface OnPageChangeListener {
        void onPageChanged(int index);
    }

    private PDFCore core;
    private PDFPageView pageView;
    private int index;
    private OnPageChangeListener pageChangeListener;

    public ReaderView(Context context) {
        super(context);
    }

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCore(PDFCore core) {
        this.core = core;
        removeAllViews();
        pageView = new PDFPageView(getContext(), core);
        addView(pageView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        index = 0;
        pageView.setPage(0, core.getPageSize(0));
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public View getDisplayedView() {
        return pageView;
    }

    public int getDisplayedViewIndex() {
        return index;
    }

    public void setDisplayedViewIndex(int i) {
        if (core == null || i < 0 || i >= core.countPages()) {
            return;
        }
        index = i;
        pageView.setPage(i, core.getPageSize(i));
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(i);
        }
    }

    public void applyToChildren(ViewAction action) {
        for (int i = 0; i < getChildCount(); i++) {
            action.apply(getChildAt(i));
        }
    }
}
