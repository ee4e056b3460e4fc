/*
 * Builds the general settings screen. It inflates the layout and fills each spinner, radio button
 * and check box from AppSettings. It binds two DownloadView panels to downloads created by a
 * DownloadManager, then attaches listener objects that each receive this fragment. Those listeners
 * reach back into its state through the public fields and the static isPopulating and activityOf
 * accessors. populateViews must finish before any listener is attached, because it is what assigns
 * the view fields, and the populating flag is raised at its start and lowered at its end.
 */
package com.syderia.intellidict.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.syderia.intellidict.R;
import com.syderia.intellidict.controls.DownloadView;

import unnamed.AddTtsRunnable;
import unnamed.ApkDownloadCallback;
import unnamed.ApkDownloadFinishListener;
import unnamed.ApkInstallCallback;
import unnamed.ApkInstallFinishListener;
import unnamed.AppCore;
import unnamed.AppSettings;
import unnamed.Download;
import unnamed.DownloadManager;
import unnamed.NotificationToggleListener;
import unnamed.TransTypeZeroClickListener;
import unnamed.ToLanguageSpinnerListener;
import unnamed.SpeedSpinnerListener;
import unnamed.FromLanguageSpinnerListener;
import unnamed.SynthesisTask;
import unnamed.ServerResponseValidator;
import unnamed.FontSizeSpinnerListener;
import unnamed.TestButtonListener;
import unnamed.TransTypeOneClickListener;
import unnamed.TransTypeTwoClickListener;
import unnamed.TtsCheckedListener;

public class FragmentGeneralPreferences extends Fragment
{
	private View rootView;
	public Spinner fromLangSpinner;
	public Spinner toLangSpinner;
	public Spinner fontSizeSpinner;
	public Spinner speechSpeedSpinner;
	private RadioButton normalTranslationRadio;
	private RadioButton wordByWordRadio;
	private RadioButton googleTranslateRadio;
	private CheckBox ttsCheckBox;
	private CheckBox notificationCheckBox;
	private Button testButton;
	private DownloadView langDownloadView;
	private Activity activity;
	private DownloadView ttsDownloadView = null;


	/**
	 * Created in populateViews; its callback is assigned before either download is created from
	 * it.
	 */
	private DownloadManager downloadHelper = null;
	public Download ttsDownload = null;
	public Download langDownload = null;

	private boolean populating = false;

	public FragmentGeneralPreferences()
	{

	}

	/**
	 * Static accessor so the listener classes in the other package can read the private flag; the
	 * instance passed must not be null.
	 */
	public static boolean isPopulating(FragmentGeneralPreferences instance)
	{
		return instance.populating;
	}

	/**
	 * Returns the Activity stored by onAttach, which is null until the fragment has been attached.
	 */
	public static Activity activityOf(FragmentGeneralPreferences instance)
	{
		return instance.activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		//get the view
		rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_general_preferences, container, false);

		// Both background tasks start before populateViews runs, so they run alongside it and may
		// see view fields that are still null.
		Thread checkDataThread = new Thread(new AddTtsRunnable(this));
		checkDataThread.start();

		Thread t= new Thread(new SynthesisTask(this));
		t.start();

		//populate the views with appropriate values
		populateViews();

		// Listeners are attached only after populateViews, because that is where these fields are
		// assigned; attaching earlier would throw a NullPointerException.
		testButton.setOnClickListener(new TestButtonListener(this));

		normalTranslationRadio.setOnClickListener(new TransTypeZeroClickListener(this));
		wordByWordRadio.setOnClickListener(new TransTypeOneClickListener(this));
		googleTranslateRadio.setOnClickListener(new TransTypeTwoClickListener(this));

		ttsCheckBox.setOnCheckedChangeListener(new TtsCheckedListener(this));
		notificationCheckBox.setOnCheckedChangeListener(new NotificationToggleListener(this));

		ttsDownloadView.setOnDownloadFinishedListener(new ApkInstallFinishListener(this));
		ttsDownloadView.setOnDownloadOverwriteListener(new ApkInstallCallback(this));

		langDownloadView.setOnDownloadFinishedListener(new ApkDownloadFinishListener(this));
		langDownloadView.setOnDownloadOverwriteListener(new ApkDownloadCallback(this));

		fromLangSpinner.setOnItemSelectedListener(new FromLanguageSpinnerListener(this));
		toLangSpinner.setOnItemSelectedListener(new ToLanguageSpinnerListener(this));
		fontSizeSpinner.setOnItemSelectedListener(new FontSizeSpinnerListener(this));
		speechSpeedSpinner.setOnItemSelectedListener(new SpeedSpinnerListener(this));

		return rootView;
	}

	/**
	 * Stores the host before calling super; activityOf and the toast in onActivityResult read this
	 * field.
	 */
	@Override
	public void onAttach(Activity activity)
	{
		//apply the host activity
		this.activity = activity;
		super.onAttach(activity);
	}

	/**
	 * Handles only request code 5, checked against the TextToSpeech voice data codes. Any result
	 * other than CHECK_VOICE_DATA_PASS shows a toast and a dialog and unchecks the TTS box. A pass
	 * sets the TTS language from the translator's selected item.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		try
		{
			if (requestCode == 5)
			{
				if (resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)
				{
					Toast.makeText(activity, "TTS is not available", Toast.LENGTH_LONG).show();
					AppCore.showMessageDialog(getActivity().getString(R.string.general_pref_code_ttsErr));
					// setChecked fires the TtsCheckedListener attached in onCreateView whenever
					// the state actually changes.
					ttsCheckBox.setChecked(false);
				}
				else
				{
					AppCore.setTtsLanguage(AppCore.getTranslator().getSelected().language);
				}
			}
		}
		catch (Exception ex)
		{
			// Any exception thrown in the branches above, including one from the error path
			// itself, is reported here with a second dialog instead of propagating.
			AppCore.showMessageDialog(this.getActivity().getString(R.string.general_pref_code_ttsErr2));
		}
	}

	//private methods
	private void populateViews()
	{
		// Raised first so that code checking isPopulating can tell these programmatic selections
		// from user changes.
		populating = true;
		fontSizeSpinner = (Spinner) rootView.findViewById(R.id.spinner_fontSize);
		// The stored size is a string parsed to an int and mapped to a spinner index. For example,
		// "20" gives index 2. An unlisted size leaves the default selection, and a non-numeric one
		// throws NumberFormatException out of onCreateView.
		switch (Integer.parseInt(AppSettings.getFontSize()))
		{
			case 15:
				fontSizeSpinner.setSelection(0);
				break;
			case 18:
				fontSizeSpinner.setSelection(1);
				break;
			case 20:
				fontSizeSpinner.setSelection(2);
				break;
			case 25:
				fontSizeSpinner.setSelection(3);
				break;
			case 30:
				fontSizeSpinner.setSelection(4);
				break;
		}

		normalTranslationRadio = (RadioButton) rootView.findViewById(R.id.radio_NormalTransltion);
		wordByWordRadio = (RadioButton) rootView.findViewById(R.id.radio_WordByWord);
		googleTranslateRadio = (RadioButton) rootView.findViewById(R.id.radio_GoogleTranslate);



		// Type 0, 1 or 2 checks the matching radio button; any other value leaves the buttons as
		// the layout declares them.
		switch(AppSettings.getTranslationType())
		{
			case 0:
			{
				normalTranslationRadio.setChecked(true);
				break;
			}
			case 1:
			{
				wordByWordRadio.setChecked(true);
				break;
			}
			case 2:
			{
				googleTranslateRadio.setChecked(true);
				break;
			}
		}
		rootView.findViewById(R.id.lbl_fontsize);
		rootView.findViewById(R.id.lbl_tts);
		rootView.findViewById(R.id.lbl_TranslationType);
		rootView.findViewById(R.id.lbl_notificationState);

		// Mirrors the stored flag; no listener is attached yet, so this does not write the setting
		// back.
		ttsCheckBox = ((CheckBox) rootView.findViewById(R.id.checkBox_tts));
		if (AppSettings.isUsingTTS())
		{
			ttsCheckBox.setChecked(true);
		}
		else
		{
			ttsCheckBox.setChecked(false);
		}

		notificationCheckBox = ((CheckBox) rootView.findViewById(R.id.checkBox_NotificationState));
		if (AppSettings.isNotificationState())
		{
			notificationCheckBox.setChecked(true);
		}
		else
		{
			notificationCheckBox.setChecked(false);
		}
		testButton = (Button) rootView.findViewById(R.id.btn_testPreferences);

		//for speech speed
		speechSpeedSpinner = (Spinner) rootView.findViewById(R.id.spinner_speechSpeed);
		// Speeds are compared exactly. For example, 0.5f selects index 1 and 2 selects index 4. A
		// value that is near but not equal to a listed one, or unlisted, leaves the default
		// selection.
		float spd = AppSettings.getSpeechSpeed();
		if (spd == 1)
			speechSpeedSpinner.setSelection(0);
		else if (spd == 0.5f)
			speechSpeedSpinner.setSelection(1);
		else if (spd == 1.5f)
			speechSpeedSpinner.setSelection(2);
		else if (spd == 0.1f)
			speechSpeedSpinner.setSelection(3);
		else if (spd == 2)
			speechSpeedSpinner.setSelection(4);
		rootView.findViewById(R.id.lbl_ttsSpeed);

		// Each panel gets its title, description and icon here; its finish and overwrite listeners
		// are attached later in onCreateView.
		ttsDownloadView = ((DownloadView) rootView.findViewById(R.id.downloadView1));
		ttsDownloadView.titleLabel.setText(R.string.general_pref_code_ttsdl_title);
		ttsDownloadView.descriptionLabel.setText(R.string.general_pref_code_ttsdl_decribe);
		ttsDownloadView.downloadIcon.setImageResource(R.drawable.ic_cloud_down);

		langDownloadView = ((DownloadView)rootView.findViewById(R.id.downloadView2));
		langDownloadView.titleLabel.setText(R.string.general_pref_code_langdl_title);
		langDownloadView.descriptionLabel.setText(R.string.general_pref_code_langdl_describe);
		langDownloadView.downloadIcon.setImageResource(R.drawable.ic_cloud_down);

		// The manager is given the activity and AppCore's app folder, and its callback is set
		// before the downloads below are created.
		downloadHelper = new DownloadManager(this.getActivity(), AppCore.getIntelliDictFolder());
		downloadHelper.callback = new ServerResponseValidator(this);

		// Both downloads are kept in public fields so listener classes can reach them, and each is
		// bound to its own panel.
		ttsDownload = downloadHelper.createDownload("Speech Engine", "", "https://www.app-downloads.example/downloads/google_tts.zip");
		ttsDownloadView.setDownload(ttsDownload);
		langDownload = downloadHelper.createDownload("Speech Synthesis Data Installer", "", "https://www.app-downloads.example/downloads/Speech_Synthesis_Data_Installer.zip");
		langDownloadView.setDownload(langDownload);

		rootView.findViewById(R.id.lbl_transFrom);
		rootView.findViewById(R.id.lbl_transTo);

		fromLangSpinner = (Spinner) rootView.findViewById(R.id.spinner_fromLang);
		// Linear search for the item equal to the stored source language. The first match is
		// selected, and with no match the default item stays.
		for (int i = 0; i < fromLangSpinner.getCount(); i++)
		{
			if (fromLangSpinner.getItemAtPosition(i).equals(AppSettings.getFromLanguage()))
			{
				fromLangSpinner.setSelection(i);
				break;
			}
		}

		// Same search for the stored target language.
		toLangSpinner = (Spinner) rootView.findViewById(R.id.spinner_toLang);
		for (int i = 0; i < toLangSpinner.getCount(); i++)
		{
			if (toLangSpinner.getItemAtPosition(i).equals(AppSettings.getToLanguage()))
			{
				toLangSpinner.setSelection(i);
				break;
			}
		}

		// Lowered only after every view has been filled.
		populating = false;
	}
}
