/*
 * Builds the intelligence settings screen. It sets the show-type radio buttons, the transient
 * timer spinner and the timeout text from AppSettings, then attaches listener objects that each
 * receive this fragment. The populating flag is true from inflation until just before the
 * listeners are attached, and isPopulating lets those listener classes read it. The host activity
 * and the timeout field are public so the listeners can use them.
 */
package com.syderia.intellidict.modules;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.syderia.intellidict.R;

import unnamed.AppSettings;
import unnamed.DisableIntelligenceClickListener;
import unnamed.EnableIntelligenceClickListener;
import unnamed.IntelligenceCountTextWatcher;
import unnamed.IntelligenceHelpClickListener;
import unnamed.IntelligenceIntervalSelectedListener;
import unnamed.IntelligenceTestClickListener;

public class FragmentIntelligencePreferences extends Fragment
{
	//fields
	public Activity activity;
	private View rootView;
	private RadioButton transientRadio;
	private RadioButton dialogRadio;
	private Button testButton;
	private Spinner timerSpinner;
	public EditText timeoutEditText;
	private View animatedButton;
	private boolean populating=false;

	//constructor
	public FragmentIntelligencePreferences(){}

	public static boolean isPopulating(FragmentIntelligencePreferences instance)
	{
		return instance.populating;
	}

	//lifecycle methods
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	//override methods
	@Override
	public void onAttach(Activity activity)
	{
		//store the activity
		this.activity = activity;

		// The host is stored in the public field before super runs; it stays null until the
		// fragment is attached.
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		//get the view
		rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_intelligence_preferences, container, false);
		populating = true;

		transientRadio = (RadioButton)rootView.findViewById(R.id.radio_transient);
		dialogRadio = (RadioButton)rootView.findViewById(R.id.radio_dialog);
		// A true show type selects the transient radio, and false selects the dialog radio.
		if(AppSettings.isShowType())
		{
			transientRadio.setChecked(true);
		}
		else
		{
			dialogRadio.setChecked(true);
		}
		timerSpinner = (Spinner)rootView.findViewById(R.id.spinner_transientTimer);
		// The timer string maps to a spinner index: "Auto" gives 0, and "3", "5", "10" and "15"
		// give 1 to 4, so "10" selects index 3. An unlisted number keeps the default selection. A
		// non-numeric string or null throws inside the try, where it is ignored and the default
		// also stays.
		String sTime = AppSettings.getTransientTime();
		try
		{
			if(sTime!="Auto" && !sTime.equals("Auto"))
			{
				switch (Integer.parseInt(sTime))
				{
					case 3:
						timerSpinner.setSelection(1);
						break;
					case 5:
						timerSpinner.setSelection(2);
						break;
					case 10:
						timerSpinner.setSelection(3);
						break;
					case 15:
						timerSpinner.setSelection(4);
						break;
				}
			}
			else//auto
			{
				timerSpinner.setSelection(0);
			}
		}
		catch (Exception ex)
		{
		}

		rootView.findViewById(R.id.lbl_showtype);
		rootView.findViewById(R.id.lbl_transientTimer);
		rootView.findViewById(R.id.lbl_intelliTimeout);
		timeoutEditText = (EditText)rootView.findViewById(R.id.txt_timeout);

		// Shown before the text watcher is added, so filling it in does not trigger
		// IntelligenceCountTextWatcher.
		String timeout = AppSettings.getIntelliTimeout();
		timeoutEditText.setText(timeout);

		testButton = (Button)rootView.findViewById(R.id.btn_testPreferences);

		//set listeners
		animatedButton = rootView.findViewById(R.id.animatedButton);
		// Lowered before any listener is attached; every view now holds its stored value.
		populating = false;

		testButton.setOnClickListener(new IntelligenceTestClickListener(this));
		animatedButton.setOnClickListener(new IntelligenceHelpClickListener(this));
		transientRadio.setOnClickListener(new EnableIntelligenceClickListener(this));
		dialogRadio.setOnClickListener(new DisableIntelligenceClickListener(this));
		timerSpinner.setOnItemSelectedListener(new IntelligenceIntervalSelectedListener(this));
		timeoutEditText.addTextChangedListener(new IntelligenceCountTextWatcher(this));


		return rootView;
	}
}
