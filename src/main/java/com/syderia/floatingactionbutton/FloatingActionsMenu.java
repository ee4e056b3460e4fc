/*
 * Adds the add button after the inflated children and shows or hides every other child as one
 * group. expand and collapse fire the matching listener event only when the state changes. A click
 * on the add button toggles the state and then reports the new value through Toggle.
 */
package com.syderia.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

// A column of action buttons above an add button; the add button shows or hides them.
public class FloatingActionsMenu extends LinearLayout implements View.OnClickListener {

	private final Button addButton;
	private FloatingActionsMenuListener listener;
	private boolean expanded;

	public FloatingActionsMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		addButton = new Button(context);
		addButton.setText("+");
		addButton.setOnClickListener(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addView(addButton);
		// The menu starts collapsed: the inflated actions are hidden and expanded becomes false,
		// so the first click expands it.
		showActions(false);
	}

	public View getAddButton() {
		return addButton;
	}

	public void setOnFloatingActionsMenuListener(FloatingActionsMenuListener listener) {
		this.listener = listener;
	}

	public void expand() {
		if (expanded)
			return;
		if (listener != null)
			listener.Expanding();
		showActions(true);
	}

	public void collapse() {
		if (!expanded)
			return;
		if (listener != null)
			listener.Collapsing();
		showActions(false);
	}

	@Override
	public void onClick(View v) {
		if (expanded)
			collapse();
		else
			expand();
		// This runs after expand or collapse, so Toggle gets the new state, e.g. true after a
		// click on a collapsed menu, following Expanding.
		if (listener != null)
			listener.Toggle(expanded);
	}

	private void showActions(boolean show) {
		expanded = show;
		for (int i = 0; i < getChildCount(); i++)
			if (getChildAt(i) != addButton)
				getChildAt(i).setVisibility(show ? VISIBLE : GONE);
	}
}
