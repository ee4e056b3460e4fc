/*
 * One step in a chain of guided-tour overlays built with ShowcaseView. When the current overlay
 * hides, it closes the footer and the drawers, then builds the next overlay around a toolbar child
 * and gives it the listener passed in at construction, so each step wires up the one after it.
 * Once the hide has finished, that new overlay stops blocking touches.
 */
package unnamed;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.ShowcaseView.Builder;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentMainFooter;

public final class DictionariesShowcaseListener implements OnShowcaseEventListener{
	
	private MainActivity activity;
	
	private OnShowcaseEventListener nextListener;
	
	public DictionariesShowcaseListener(MainActivity activity,OnShowcaseEventListener nextListener)
	{
		this.activity = activity;
		this.nextListener = nextListener;
	}
	
	@Override
	public void onShowcaseViewShow(ShowcaseView showcaseView) {
		if(FragmentMainFooter.LiveInstance != null)
			FragmentMainFooter.LiveInstance.closeFooter();
	}

	@Override
	public void onShowcaseViewHide(ShowcaseView showcaseView) {
		
		if(FragmentMainFooter.LiveInstance != null)
			FragmentMainFooter.LiveInstance.closeFooter();
		
		MainActivity.getDrawerLayout(activity).closeDrawers();
		
		// Index 3 selects the toolbar's fourth child view as the spotlight target.
		ViewTarget target = new ViewTarget(activity.toolbar.getChildAt(3));
	
		// singleShot(2L) has the library remember id 2 once this overlay is shown, so it appears
		// only once.
		MainActivity.setDictionariesShowcase(activity, new Builder(activity,true)
		.setTarget(target)
		.setContentTitle(R.string.showcase_title_dictionaries)
		.setContentText(R.string.showcase_detail_dictionaries)
		.hideOnTouchOutside()
		.setStyle(R.style.app_style_showcase)
		.setShowcaseEventListener(nextListener)
		.singleShot(2L)
		.build());

	}

	@Override
	public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
		// onShowcaseViewHide runs before this call, so this reads the overlay stored there, not
		// the one that just hid.
		MainActivity.getDictionariesShowcase(this.activity).setBlocksTouches(false);
	}
}
