/*
 * Smoothly scrolls the tools fragment's scroll view, reached through the given
 * ScrollToolsToBottomRunnable, to a y equal to that view's own top offset within its parent.
 */
package unnamed;

import com.syderia.intellidict.modules.FragmentTranslationTools;

final class ScrollToolsToTopRunnable implements Runnable {
	private ScrollToolsToBottomRunnable target;

	ScrollToolsToTopRunnable(ScrollToolsToBottomRunnable target) {
		this.target = target;
	}

	@Override
	public final void run() {
		FragmentTranslationTools.getScrollView(target.tools)
				.smoothScrollTo(
						0,
						FragmentTranslationTools
								.getScrollView(target.tools).getTop());
	}
}
