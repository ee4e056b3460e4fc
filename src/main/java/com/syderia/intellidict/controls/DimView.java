/*
 * A plain View with the three standard constructors and no behaviour of its own, usable as a named
 * layout element.
 */
package com.syderia.intellidict.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DimView extends View {

	public DimView(Context context) {
		super(context);
	}

	public DimView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DimView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
