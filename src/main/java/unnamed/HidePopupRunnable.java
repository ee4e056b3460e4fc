package unnamed;

import com.syderia.intellidict.modules.FragmentMainFooter;

public final class HidePopupRunnable implements Runnable {
	private FragmentMainFooter footer;
	public HidePopupRunnable(FragmentMainFooter footer) {
		
		this.footer = footer;
	}
	
	@Override
	public final void run() {
		try {
			FragmentMainFooter.getOptionsCover(footer).setVisibility(8);
			FragmentMainFooter.getPopupWindow(footer).dismiss();
		} catch (Exception e) {
		}
	}
}
