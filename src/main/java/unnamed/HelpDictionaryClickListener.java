/*
 * Starts the dictionary-management help tour: it opens the left drawer, selects the first tab, and
 * half a second later runs DefaultDicShowcaseRunnable. The two showcase listeners built in the
 * constructor receive this object, which is why its fields are package-visible.
 */
package unnamed;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.syderia.intellidict.MainActivity;

public final class HelpDictionaryClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	final OnShowcaseEventListener drawerOpeningListener;
	OnShowcaseEventListener multiDicListener;
	
	public HelpDictionaryClickListener(MainActivity activity)
	{
		this.activity = activity;
		this.drawerOpeningListener = new DrawerOpeningShowcaseListener(this);
		this.multiDicListener = new MultiDicShowcaseListener(this);
	}
	
	@Override
	public void onClick(View v) {
		MainActivity.getDrawerLayout(this.activity).openDrawer(Gravity.LEFT);
		
		MainActivity.getTabHost(this.activity).setCurrentTab(0);
		
		// A Handler made here posts to this thread's looper, so the runnable runs 500 ms after the
		// drawer and tab calls return.
		new Handler().postDelayed(new DefaultDicShowcaseRunnable(this), 500);
		
		AppCore.sendAnalyticsEvent("Help", "Dictionary Management", "User Clicked On Dictionary Management Help", 1);
	}

}
