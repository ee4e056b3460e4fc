/*
 * Showcase listener for the dictionary settings step. Only the did-hide event acts: it turns off
 * touch blocking on the activity's dictionary settings showcase, so touches reach the views
 * beneath once the step is gone.
 */
package unnamed;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.syderia.intellidict.MainActivity;

final class DicSettingsShowcaseListener implements OnShowcaseEventListener {
	private DicSettingsShowcaseRunnable showcaseRunnable;
	
	DicSettingsShowcaseListener(DicSettingsShowcaseRunnable showcaseRunnable) {
		this.showcaseRunnable = showcaseRunnable;
	}
	
	@Override
    public final void onShowcaseViewShow(ShowcaseView showcaseView) {
    }

    @Override
    public final void onShowcaseViewHide(ShowcaseView showcaseView) {
    }

    @Override
    public final void onShowcaseViewDidHide(ShowcaseView showcaseView) {
    	MainActivity.getDicSettingsShowcase(showcaseRunnable.drawerListener.sequence.activity).setBlocksTouches(false);
    }
}
