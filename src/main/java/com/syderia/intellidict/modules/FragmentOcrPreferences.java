/*
 * Builds the OCR preferences screen: a checkbox bound to AppSettings.isOCRLight and a DownloadView
 * for the OCR plugin archive, managed by a DownloadManager rooted at
 * AppCore.getIntelliDictFolder(). Each listener and the load task receive this fragment, so the
 * public fields activity, ocrDownload and downloadUrl are state shared with them. After all views
 * and listeners are wired, a background thread runs OcrPrefLoadTask.
 */
package com.syderia.intellidict.modules;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.syderia.intellidict.R;
import com.syderia.intellidict.controls.DownloadView;

import unnamed.AppCore;
import unnamed.AppSettings;
import unnamed.Download;
import unnamed.DownloadManager;
import unnamed.OcrCheckedChangeListener;
import unnamed.OcrDownloadInstaller;
import unnamed.OcrHelpClickListener;
import unnamed.OcrOverwriteListener;
import unnamed.OcrPrefLoadTask;
import unnamed.OcrStreamErrorChecker;

public class FragmentOcrPreferences extends Fragment {

	// Fields

	public Context activity;

	/**
	 * Created in onCreateView, and its callback must be set before createDownload is called.
	 */
	private DownloadManager downloader = null;

	public Download ocrDownload = null;

	public String downloadUrl = "https://dictionary-app.example/downloads/OcrPlugin.zip";

	private DownloadView downloadView;

	private CheckBox ocrLightCheckBox;

	private View animatedButton;

	private View rootView;

	// Overrides

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = getActivity().getLayoutInflater().inflate(
				R.layout.fragment_ocr_preferences, container, false);

		// Assigned before any listener is built, so those listeners see a non-null context.
		activity = getActivity();

		animatedButton = rootView.findViewById(R.id.animatedButton);

		ocrLightCheckBox = (CheckBox) rootView
				.findViewById(R.id.checkbox_ocrlight);

		// The listener is attached before setChecked, so restoring the saved value fires it
		// whenever that value differs from the layout's default state.
		ocrLightCheckBox
				.setOnCheckedChangeListener(new OcrCheckedChangeListener(this));
		ocrLightCheckBox.setChecked(AppSettings.isOCRLight());

		downloadView = (DownloadView) rootView
				.findViewById(R.id.downloadView_ocr);
		downloadView.titleLabel.setText(getActivity().getString(
				R.string.ocr_pref_dl_title));
		downloadView.descriptionLabel.setText(getActivity().getString(
				R.string.ocr_pref_dl_describ));
		downloader = new DownloadManager(getActivity(),
				AppCore.getIntelliDictFolder());

		animatedButton.setOnClickListener(new OcrHelpClickListener(this));

		// The error checker is installed before the download object is created from this manager.
		downloader.callback = new OcrStreamErrorChecker(this);

		// The Download is kept in ocrDownload so the listeners and load task can reach it through
		// the fragment.
		ocrDownload = downloader.createDownload("OCR Plugin", "",
				downloadUrl);
		downloadView.setDownload(ocrDownload);
		downloadView.setOnDownloadFinishedListener(new OcrDownloadInstaller(
				this));
		downloadView
				.setOnDownloadOverwriteListener(new OcrOverwriteListener(
						this));

		// Started last so the task sees every field set above; it runs off the UI thread.
		new Thread(new OcrPrefLoadTask(this)).start();

		return rootView;
	}
}
