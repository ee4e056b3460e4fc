/*
 * Linear layout for the scroller's content that, while scrollOffset is nonzero, grows its measured
 * size by the first child's size along the scroll axis.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syderia.IntelliDictBrowser.ui.views.TabsScroller;

public final class TabsScrollerLayout extends LinearLayout {
    private TabsScroller scroller;

    public TabsScrollerLayout(Context context, TabsScroller scroller) {
        super(context);
        this.scroller = scroller;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For example, horizontal with a measured width of 600 and a first child 200 wide gives a
        // width of 800 and an unchanged height; with no child or a zero offset the normal
        // measurement stands.
        if (scroller.scrollOffset != 0) {
            View child = this.getChildAt(0);
            if (child != null) {
                if (scroller.isHorizontal()) {
                    setMeasuredDimension(child.getMeasuredWidth() + this.getMeasuredWidth(), this.getMeasuredHeight());
                }
                else {
                    setMeasuredDimension(this.getMeasuredWidth(), child.getMeasuredHeight() + this.getMeasuredHeight());
                }
            }
        }
    }
}
