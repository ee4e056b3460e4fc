package unnamed;

import com.syderia.intellidict.modules.FragmentTranslationTools;

final class ScrollToTopRunnable2 implements Runnable {
	private ScrollTarget target;

	ScrollToTopRunnable2(ScrollTarget target) {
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
