// Stand-in for the native page view: draws a blank page with the search and selection boxes.
package com.syderia.smartreader.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.PageSelectionListener;
import unnamed.PageWidget;

public class PDFPageView extends View implements PageWidget {

    private final PDFCore core;
    private int page;
    private PointF size = new PointF(612, 792);
    private RectF[] searchBoxes;
    private final List<PDFCore.TextWord> selection = new ArrayList<PDFCore.TextWord>();
    private PageSelectionListener selectionListener;
    private final Paint pagePaint = new Paint();
    private final Paint searchPaint = new Paint();
    private final Paint selectionPaint = new Paint();

    public PDFPageView(Context context, PDFCore core) {
        super(context);
        this.core = core;
        pagePaint.setColor(Color.WHITE);
        searchPaint.setColor(0x80FFC107);
        selectionPaint.setColor(0x803F51B5);
    }

    public void setPage(int page, PointF size) {
        this.page = page;
        this.size = size;
        searchBoxes = null;
        selection.clear();
        requestLayout();
        invalidate();
    }

    public int getPage() {
        return page;
    }

    /** View pixels per page unit. */
    public float getScale() {
        return getWidth() > 0 ? getWidth() / size.x : 1f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        float scale = w / size.x;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && h > 0) {
            scale = Math.min(scale, h / size.y);
        }
        setMeasuredDimension((int) (size.x * scale), (int) (size.y * scale));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float scale = getScale();
        canvas.drawRect(0, 0, getWidth(), getHeight(), pagePaint);
        if (searchBoxes != null) {
            for (RectF r : searchBoxes) {
                canvas.drawRect(r.left * scale, r.top * scale, r.right * scale, r.bottom * scale, searchPaint);
            }
        }
        for (PDFCore.TextWord w : selection) {
            RectF r = w.rect;
            canvas.drawRect(r.left * scale, r.top * scale, r.right * scale, r.bottom * scale, selectionPaint);
        }
    }

    @Override
    public void update() {
        invalidate();
    }

    @Override
    public void refreshSelection() {
        invalidate();
    }

    public void setSearchBoxes(RectF[] boxes) {
        searchBoxes = boxes;
        invalidate();
    }

    public void setSelectionListener(PageSelectionListener listener) {
        selectionListener = listener;
    }

    /** Selects the words in reading order from the one nearest the first point to the one nearest the second. */
    public void selectText(float x0, float y0, float x1, float y1) {
        PDFCore.TextWord[] words = core.getWords(page);
        selection.clear();
        if (words.length > 0) {
            int a = nearest(words, x0, y0);
            int b = nearest(words, x1, y1);
            if (a > b) {
                int t = a;
                a = b;
                b = t;
            }
            for (int i = a; i <= b; i++) {
                selection.add(words[i]);
            }
            if (selectionListener != null) {
                selectionListener.showHandles();
                selectionListener.updateHandles(words[a].rect, words[b].rect);
            }
        }
        invalidate();
    }

    private static int nearest(PDFCore.TextWord[] words, float x, float y) {
        int best = 0;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < words.length; i++) {
            RectF r = words[i].rect;
            if (r.contains(x, y)) {
                return i;
            }
            float dx = Math.max(0, Math.max(r.left - x, x - r.right));
            float dy = Math.max(0, Math.max(r.top - y, y - r.bottom));
            float dist = dx * dx + dy * dy * 4;
            if (dist < bestDist) {
                bestDist = dist;
                best = i;
            }
        }
        return best;
    }

    public void deselectText() {
        selection.clear();
        if (selectionListener != null) {
            selectionListener.hideHandles();
        }
        invalidate();
    }

    public String getSelectedText() {
        StringBuilder sb = new StringBuilder();
        for (PDFCore.TextWord w : selection) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(w.text);
        }
        return sb.toString();
    }
}
