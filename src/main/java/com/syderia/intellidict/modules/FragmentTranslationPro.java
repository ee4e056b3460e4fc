/*
 * Shows two settings spinners, one for the translation type and one for how results are shown,
 * plus a help button for each. The saved values come from AppSettings: the translation type is
 * used directly as a spinner index, and the show mode maps true to index 0 and false to index 1.
 * ignoreSelection is raised before each programmatic setSelection, and the selection listeners
 * read and reset it through the static accessors. fullScroll() posts a delayed scroll to the
 * bottom, and LiveInstance points to the most recently created instance.
 */
package com.syderia.intellidict.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.syderia.intellidict.R;

import unnamed.AppSettings;
import unnamed.HelpShowTypeClickListener;
import unnamed.HelpTransTypeClickListener;
import unnamed.OptionSelectedListener;
import unnamed.ProSelectionListener;
import unnamed.ScrollProToBottomRunnable;

/**
 * Translation mode and result show mode settings panel
 */
public class FragmentTranslationPro extends Fragment {

	/**
	 * Raised in onCreateView and onResume just before the spinners are set from saved values.
	 */
	private boolean ignoreSelection;
	private Spinner transModeSpinner;
	private Spinner showModeSpinner;
	private ScrollView scrollView;
	private View rootView,transTypeHelpButton,showModeHelpButton;

	// live instance
	public static FragmentTranslationPro LiveInstance = null;

	public FragmentTranslationPro() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Overwritten by each new instance; nothing in this class clears it.
		LiveInstance = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		// ignore the selection event caused by restoring the saved modes
		ignoreSelection = true;
		// The saved translation type must be a valid item index of this spinner.
		transModeSpinner.setSelection(AppSettings.getTranslationType());
		// Index 0 stands for isShowType() true and index 1 for false, the same mapping as in
		// onCreateView.
		showModeSpinner.setSelection(AppSettings.isShowType() ? 0 : 1);
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_translation_pro, container, false);

		transModeSpinner = (Spinner) rootView.findViewById(R.id.spinner_transMods);
		transModeSpinner.setOnItemSelectedListener(new ProSelectionListener(this));
		// Raised before the first programmatic selection, because the listener is already
		// attached.
		ignoreSelection = true;
		transModeSpinner.setSelection(AppSettings.getTranslationType());

		showModeSpinner = (Spinner) rootView.findViewById(R.id.spinner_showModes);
		showModeSpinner.setOnItemSelectedListener(new OptionSelectedListener(this));
		// Uses the same true-to-0, false-to-1 mapping as onResume.
		showModeSpinner.setSelection(AppSettings.isShowType() ? 0 : 1);
		
		scrollView = (ScrollView) rootView.findViewById(R.id.main_scroll);
		
		transTypeHelpButton = rootView.findViewById(R.id.btn_transtype_help);
		transTypeHelpButton.setOnClickListener(new HelpTransTypeClickListener(this));
		
		showModeHelpButton = rootView.findViewById(R.id.btn_showmode_help);
		showModeHelpButton.setOnClickListener(new HelpShowTypeClickListener(this));
		
		return rootView;
	}

	/**
	 * The scroll is posted with a 500 ms delay so that the layout settles first. It runs
	 * ScrollProToBottomRunnable against this fragment.
	 */
	public void fullScroll(){
		scrollView.postDelayed(new ScrollProToBottomRunnable(this), 500L);
	}

	// static accessors used by the listener classes
	
	public static ScrollView getScrollView(FragmentTranslationPro panel) {
		return panel.scrollView;
	}
	
	public static boolean isIgnoreSelection(FragmentTranslationPro panel) {
		// Lets the selection listeners check whether the current selection came from restoring
		// saved values.
		return panel.ignoreSelection;
	}

	public static boolean setIgnoreSelection(FragmentTranslationPro panel, boolean ignoreSelection) {
		return panel.ignoreSelection = false;
	}
}
