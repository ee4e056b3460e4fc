/*
 * A ScrollView that, on every layout pass outside the layout editor, posts ScrollToBottomRunnable
 * to run 500 ms later.
 */
package com.syderia.intellidict.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.ScrollToBottomRunnable;

public class ProScrollView extends ScrollView {

	public ProScrollView(Context context) {
		super(context);
	}

	public ProScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (!isInEditMode()) {
			// Each layout pass posts its own runnable, so several passes in quick succession queue
			// several delayed runs.
			postDelayed(new ScrollToBottomRunnable(this), 500);
		}
		super.onLayout(changed, l, t, r, b);
	}
}
