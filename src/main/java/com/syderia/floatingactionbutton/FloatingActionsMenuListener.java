package com.syderia.floatingactionbutton;

// Told when the floating actions menu opens or closes.
public interface FloatingActionsMenuListener {
	/**
	 * Called after each add-button click, with the state the click left.
	 */
	void Toggle(boolean expanded);

	void Expanding();

	void Collapsing();
}
