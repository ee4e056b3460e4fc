/*
 * Judges the soft keyboard's state on each layout pass from the screen height that the window's
 * visible frame leaves uncovered, and updates the footer to match.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.syderia.intellidict.modules.FragmentMainFooter;

public final class KeyboardLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	private View view;
	private FragmentMainFooter footer;

	public KeyboardLayoutListener(FragmentMainFooter footer, View view) {
		this.footer = footer;
		this.view = view;
	}

	@Override
	public final void onGlobalLayout() {
		Rect visibleFrame = new Rect();
		view.getWindowVisibleDisplayFrame(visibleFrame);
		Display display = ((WindowManager) view.getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();

		int heightDiff = 0;
		int currentHeight = 0;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point point = new Point();
			display.getSize(point);
			currentHeight = point.y;
		} else {
			currentHeight = display.getHeight();
		}
		// Example: a 1920 px display whose visible frame ends at 1100 gives 820, above 200, so the
		// keyboard counts as shown.
		heightDiff = currentHeight - visibleFrame.bottom;

		// A drop of more than 50 px since the last pass, e.g. 820 to 0 when the keyboard closes,
		// dismisses the popup and hides the cover.
		if (footer.lastHeightDiff - heightDiff > 50) {
			FragmentMainFooter.getPopupWindow(footer)
					.dismiss();
			FragmentMainFooter.getOptionsCover(footer)
					.setVisibility(View.GONE);
		}
		if (heightDiff > 200) {
			FragmentMainFooter.setKeyboardVisible(footer, true);
			if (footer.lastHeightDiff != heightDiff) {
				FragmentMainFooter.applyKeyboardHeight(footer, heightDiff);
			}
		} else {
			FragmentMainFooter.setKeyboardVisible(footer, false);
		}
		// Kept on the footer so the next pass can compare against it.
		footer.lastHeightDiff = heightDiff;
	}
}
