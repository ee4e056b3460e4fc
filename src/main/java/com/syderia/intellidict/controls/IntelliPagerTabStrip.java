package com.syderia.intellidict.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.PagerTabStrip;
import android.util.AttributeSet;

import com.syderia.intellidict.R;

/**
 * Only the two-argument constructor exists, so this strip is meant to be inflated from XML.
 */
public class IntelliPagerTabStrip extends PagerTabStrip {

	/**
	 * Instantiates a new intelli pager tab strip.
	 *
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public IntelliPagerTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.IntelliPagerTabStrip);
		// Uses the indicatorColor attribute, or white when it is unset.
		setTabIndicatorColor(array.getColor(R.styleable.IntelliPagerTabStrip_indicatorColor, Color.WHITE));
		array.recycle();
	}
}
