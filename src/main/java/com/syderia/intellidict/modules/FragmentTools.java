/*
 * Hosts a ViewPager of tool pages under a tab strip, with an optional first-run guide overlay. The
 * static LiveInstance points to the most recently created instance and is cleared only when that
 * same instance is destroyed. Other code can reach the pager through setToolsTouchListenr and the
 * guide view through getGuidView, but only after onCreateView has run.
 */
package com.syderia.intellidict.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syderia.intellidict.R;
import com.syderia.intellidict.controls.IntelliPagerTabStrip;

import unnamed.AppSettings;
import unnamed.ToolsCloseClickListener;
import unnamed.ToolsPagerAdapter;
import unnamed.TranslationTabScrollHandler;

public class FragmentTools extends Fragment {

	// Fields

	public static FragmentTools LiveInstance = null;

	private ViewPager viewPager;

	/**
	 * Assigned only when the first-time guide is shown, otherwise it stays null.
	 */
	private View guidView;
	
	public IntelliPagerTabStrip pts_main;

	/**
	 * Static accessor for guidView, which returns null when the guide was not shown.
	 */
	public static View getGuidView(FragmentTools fragmentTools) {
		return fragmentTools.guidView;
	}

	// Overrides

	@Override
	public void onCreate(Bundle savedInstanceState) {

		LiveInstance = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// The identity check stops an older instance destroyed after a newer one was created from
		// clearing the newer reference.
		if (LiveInstance == this) LiveInstance = null;
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View root = getActivity().getLayoutInflater().inflate(
				R.layout.fragment_tools, container, false);

		viewPager = (ViewPager) root.findViewById(R.id.pager);
		// Pages are nested fragments, so they use the child fragment manager, tying their
		// lifecycle to this fragment.
		viewPager.setAdapter(new ToolsPagerAdapter(this,
				getChildFragmentManager()));

		viewPager.setOnPageChangeListener(new TranslationTabScrollHandler(this));
		
		pts_main = (IntelliPagerTabStrip) root.findViewById(R.id.pts_main); 

		// The overlay is made visible and given its close listener only on the first run.
		if (AppSettings.isGuidFirstTime()) {
			guidView = root.findViewById(R.id.guid);
			guidView.setVisibility(View.VISIBLE);
			guidView.setOnClickListener(new ToolsCloseClickListener(this));
		}
		return root;
	}

	// Methods

	public void setToolsTouchListenr(View.OnTouchListener onTouchListener) {
		// viewPager is null before onCreateView, so an earlier call is silently ignored and must
		// be repeated.
		if (viewPager != null) {
			viewPager.setOnTouchListener(onTouchListener);
		};
	}

}
