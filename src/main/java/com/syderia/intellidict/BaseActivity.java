/*
 * Sends every layout set through setContentView, by resource id or by view, to a toolbar lookup.
 * Subclasses therefore find toolbar filled in right after setting their content, or null when the
 * layout has no view with id toolbar. The base context is wrapped for Calligraphy fonts, with the
 * plain context used if wrapping throws. Start and stop reports run before the framework's own
 * onStart and onStop.
 */
package com.syderia.intellidict;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.ActivityStartReporter;
import unnamed.ActivityStopReporter;

// Base of the app's screens: Calligraphy fonts, the toolbar as action bar and analytics reports.
public class BaseActivity extends AppCompatActivity {

	public Toolbar toolbar;

	@Override
	protected void attachBaseContext(Context newBase) {
		try {
			super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
		} catch (Exception e) {
			super.attachBaseContext(newBase);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		findToolbar();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		findToolbar();
	}

	private void findToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null)
			setSupportActionBar(toolbar);
	}

	@Override
	protected void onStart() {
		new ActivityStartReporter(this).run();
		super.onStart();
	}

	@Override
	protected void onStop() {
		new ActivityStopReporter(this).run();
		super.onStop();
	}

	// The back arrow of the action bar, tinted white.
	public Drawable getColoredArrow() {
		Drawable arrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		// SRC_ATOP keeps the arrow's shape and paints it opaque white.
		arrow.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
		return arrow;
	}
}
