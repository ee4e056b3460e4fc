package unnamed;

import com.syderia.intellidict.modules.FragmentTranslationTools;

/**
 * Scrolls the tools tab to the bottom, then back to the top half a second later.
 */
public final class ScrollTarget implements Runnable {
	final FragmentTranslationTools tools;

	public ScrollTarget(FragmentTranslationTools tools) {
		this.tools = tools;
	}

	@Override
	public final void run() {
		FragmentTranslationTools.getScrollView(tools).smoothScrollTo(0,
				FragmentTranslationTools.getScrollView(tools).getBottom());
		FragmentTranslationTools.getScrollView(tools).postDelayed(
				new ScrollToTopRunnable2(this), 500);
	}
}
