/*
 * Drawer toggle that slides the main content sideways in step with the navigation drawer, and
 * closes the main footer when the drawer opens. Each slide event builds a zero-length translate
 * animation from the previous offset to the new one, so lastOffset must always hold the last
 * applied position.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentMainFooter;

public final class AnimatedDrawerToggle extends ActionBarDrawerToggle {
	private MainActivity activity;
	/**
	 * X offset last applied to the main content, used as the start point of the next slide
	 * animation.
	 */
	private float lastOffset = 0f;
	
	public AnimatedDrawerToggle(MainActivity activity, Activity baseActivity, DrawerLayout drawerLayout,
		Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(baseActivity, drawerLayout, toolbar, R.string.app_name_fa,
			R.string.app_name_fa);
		
		this.activity = activity;
	}

    @SuppressLint("NewApi")
	@Override
	public final void onDrawerSlide(View drawerView, float slideOffset) {
    	View drawerContainer = activity.findViewById(R.id.layout_drawer_view);
		// The drawer width times the open fraction, e.g. a 300 px drawer at 0.5 open gives 150 px.
		float moveFactor = drawerContainer.getWidth() * slideOffset;
		
		// Shift the main content along with the sliding drawer
		TranslateAnimation anim = new TranslateAnimation(lastOffset, moveFactor, 0.0f, 0.0f);
		anim.setDuration(0);
		// Fill-after keeps the content at the end position. Without it the zero-duration animation
		// would snap back at once.
		anim.setFillAfter(true);
		MainActivity.getMainContent(activity).startAnimation(anim);
		
		lastOffset = moveFactor;
		MainActivity.getDrawerToggle(activity).syncState();
		super.onDrawerSlide(drawerView, slideOffset);
	}

	@Override
	public final void onDrawerOpened(View drawerView) {
		if (FragmentMainFooter.LiveInstance != null)
			FragmentMainFooter.LiveInstance.closeFooter();
		MainActivity.getDrawerToggle(activity).syncState();
		super.onDrawerOpened(drawerView);
	}
}
