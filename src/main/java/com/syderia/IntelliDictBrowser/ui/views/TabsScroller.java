/*
 * A ScrollView around one vertical TabsScrollerLayout whose rows are built from a BaseAdapter,
 * with a data observer registered on that adapter. refresh rebuilds every row with a null
 * convertView, so no row views are reused. Removing a tab is asynchronous: animateRemoveTab stores
 * the listener and index, reserves the row's height in scrollOffset and slides the row right by
 * its width over 200 ms. A TabsScrollerAnimationEndListener for that index and newSelection then
 * takes over; with no row at that index it is called at once with a null animator.
 */
package com.syderia.IntelliDictBrowser.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import unnamed.TabRemovedListener;
import unnamed.TabsScrollerAnimationEndListener;
import unnamed.TabsScrollerDataObserver;
import unnamed.TabsScrollerLayout;

/**
 * Vertical list of the open tabs, one row per adapter item. A removed tab slides out before the
 * listener is told to close it.
 */
public class TabsScroller extends ScrollView
{
    /** Extra room kept at the end of the list while a removed row slides out. */
    public int scrollOffset = 0;

    private TabsScrollerLayout layout;
    private BaseAdapter adapter;
    private TabsScrollerDataObserver observer;
    /**
     * The listener and index of the removal in progress, set by animateRemoveTab and changeable
     * through the static setters.
     */
    private TabRemovedListener pendingListener;
    private int pendingIndex = -1;

    public TabsScroller(Context context)
    {
        this(context, null);
    }

    public TabsScroller(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public TabsScroller(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        layout = new TabsScrollerLayout(context, this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Wrapping the content height lets the ScrollView scroll once the rows are taller than it.
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        observer = new TabsScrollerDataObserver(this);
    }

    public void setAdapter(BaseAdapter adapter)
    {
        // The old adapter is unregistered so its changes no longer reach this view.
        if (this.adapter != null)
            this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null)
            adapter.registerDataSetObserver(observer);
        // Rows are built at once, including for a null adapter, which leaves the list empty.
        refresh();
    }

    public static TabRemovedListener getPendingListener(TabsScroller scroller)
    {
        return scroller.pendingListener;
    }

    public static void setPendingListener(TabsScroller scroller, TabRemovedListener listener)
    {
        scroller.pendingListener = listener;
    }

    public static void setPendingIndex(TabsScroller scroller, int index)
    {
        scroller.pendingIndex = index;
    }

    public static void setAnimationOffset(TabsScroller scroller, int offset)
    {
        scroller.scrollOffset = offset;
        // A new layout pass is requested so the changed offset takes effect.
        scroller.layout.requestLayout();
    }

    public boolean isHorizontal()
    {
        return false;
    }

    /**
     * Rebuilds the rows from the adapter.
     */
    public void refresh()
    {
        layout.removeAllViews();
        if (adapter == null)
            return;
        for (int i = 0; i < adapter.getCount(); i++)
            layout.addView(adapter.getView(i, null, layout));
    }

    public void scrollToTab(int index)
    {
        // getChildAt returns null for an index with no row, and then nothing scrolls.
        View row = layout.getChildAt(index);
        if (row != null)
            smoothScrollTo(0, row.getTop());
    }

    /**
     * Slides the row at index out; when done the listener is told to remove that position and the
     * list scrolls to newSelection.
     */
    public void animateRemoveTab(int index, int newSelection, TabRemovedListener listener)
    {
        View row = layout.getChildAt(index);
        pendingListener = listener;
        pendingIndex = index;
        // With no row to slide, the end handling runs at once, so the removal still goes ahead.
        if (row == null)
        {
            new TabsScrollerAnimationEndListener(this, index, newSelection).onAnimationEnd(null);
            return;
        }
        // The row's height is reserved at the end of the list before the slide starts.
        setAnimationOffset(this, row.getHeight());
        ObjectAnimator animator = ObjectAnimator.ofFloat(row, "translationX", 0f, row.getWidth());
        animator.setDuration(200);
        animator.addListener(new TabsScrollerAnimationEndListener(this, index, newSelection));
        animator.start();
    }
}
