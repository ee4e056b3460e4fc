/*
 * Another link in the ShowcaseView tour chain: when the current overlay hides, it closes the
 * footer and the drawers, builds the tools overlay around the options button, and hands on the
 * next listener. Showing does nothing here. After the hide completes, the tools overlay stops
 * blocking touches.
 */
package unnamed;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentMainFooter;

public final class ToolsShowcaseListener implements OnShowcaseEventListener
{

	private MainActivity activity;


	private OnShowcaseEventListener nextListener;

	public ToolsShowcaseListener(MainActivity activity,OnShowcaseEventListener nextListener)
	{
		this.activity = activity;
		this.nextListener = nextListener;
	}
	
	@Override
	public void onShowcaseViewShow(ShowcaseView showcaseView)
	{

	}

	@Override
	public void onShowcaseViewHide(ShowcaseView showcaseView)
	{
		if(FragmentMainFooter.LiveInstance != null)
			FragmentMainFooter.LiveInstance.closeFooter();
		MainActivity.getDrawerLayout(this.activity).closeDrawers();

		// Targets the button by view id, resolved through the activity.
		ViewTarget target = new ViewTarget(R.id.button_main_options,
				this.activity);

		// singleShot(3L) gives this overlay its own once-only id, separate from the dictionaries
		// step's id 2.
		MainActivity.setToolsShowcase(this.activity,
				new ShowcaseView.Builder(this.activity, true).setTarget(target)
						.setContentTitle(R.string.showcase_title_tools)
						.setContentText(R.string.showcase_details_tools)
						.hideOnTouchOutside()
						.setStyle(R.style.app_style_showcase)
						.setShowcaseEventListener(this.nextListener)
						.singleShot(3L).build());
	}

	@Override
	public void onShowcaseViewDidHide(ShowcaseView showcaseView)
	{
		// Reads the overlay stored in onShowcaseViewHide, which runs before this call.
		MainActivity.getToolsShowcase(this.activity).setBlocksTouches(false);
	}

}
