/*
 * Hides the footer's options cover and dismisses its popup window; any exception, such as one from
 * a null view or popup, is swallowed.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentMainFooter;

public final class HidePopupRunnable implements Runnable {
	private FragmentMainFooter footer;
	public HidePopupRunnable(FragmentMainFooter footer) {
		
		this.footer = footer;
	}
	
	@Override
	public final void run() {
		try {
			FragmentMainFooter.getOptionsCover(footer).setVisibility(View.GONE);
			FragmentMainFooter.getPopupWindow(footer).dismiss();
		} catch (Exception e) {
		}
	}
}
