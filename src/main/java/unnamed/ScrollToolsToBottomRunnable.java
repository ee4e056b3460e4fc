package unnamed;

import com.syderia.intellidict.modules.FragmentTranslationTools;

/**
 * Scrolls the tools tab to the bottom, then back to the top half a second later.
 */
public final class ScrollToolsToBottomRunnable implements Runnable {
	/**
	 * Package-visible so that ScrollToolsToTopRunnable can reach the same fragment.
	 */
	final FragmentTranslationTools tools;

	public ScrollToolsToBottomRunnable(FragmentTranslationTools tools) {
		this.tools = tools;
	}

	@Override
	public final void run() {
		FragmentTranslationTools.getScrollView(tools).smoothScrollTo(0,
				FragmentTranslationTools.getScrollView(tools).getBottom());
		// After 500 ms the scroll goes back up, which may be before the first scroll ends.
		FragmentTranslationTools.getScrollView(tools).postDelayed(
				new ScrollToolsToTopRunnable(this), 500);
	}
}
