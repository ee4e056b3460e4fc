/*
 * Static items holds the row array across fragment instances, and static accessors expose the
 * views and host activity to code outside the class. onCreateView wires the retry button to
 * DictionaryDownloadClickListener and calls that listener's onClick at once. The first load of the
 * tab therefore runs the same path as a retry.
 */
package com.syderia.intellidict.modules;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syderia.intellidict.R;

import java.util.List;

import unnamed.AppCore;
import unnamed.DictionaryDownloadClickListener;
import unnamed.DictionaryDownloadItem;
import unnamed.PersianDictionary;

// Drawer tab listing the dictionaries of the download server; each row downloads or deletes one.
public class FragmentDictionaryDownload extends Fragment {

	private static DictionaryDownloadItem[] items = null;

	private Activity hostActivity;
	private View contentView;
	private View loadingLayout;
	private View retryButton;
	private ListView listView;

	public static DictionaryDownloadItem[] getItems() {
		return items;
	}

	/**
	 * Returns the array it stored, so a caller can assign and use it in one expression.
	 */
	public static DictionaryDownloadItem[] setItems(DictionaryDownloadItem[] value) {
		items = value;
		return value;
	}

	/**
	 * The installed dictionaries as rows (no download addresses): shown when no server answers.
	 */
	public static DictionaryDownloadItem[] getLocalItems(FragmentDictionaryDownload fragment) {
		// Rows follow the translator's order: each title stays the title and each subtitle becomes
		// the description, e.g. two installed dictionaries give a two-element array.
		List<PersianDictionary> dictionaries = AppCore.getTranslator().getDictionaries();
		DictionaryDownloadItem[] local = new DictionaryDownloadItem[dictionaries.size()];
		for (int i = 0; i < local.length; i++) {
			local[i] = new DictionaryDownloadItem();
			local[i].title = dictionaries.get(i).title;
			local[i].description = dictionaries.get(i).subtitle;
			local[i].imageUrl = "";
			local[i].url = "";
			local[i].fileName = "";
		}
		return local;
	}

	public static Activity getHostActivity(FragmentDictionaryDownload fragment) {
		return fragment.hostActivity;
	}

	public static View getLoadingLayout(FragmentDictionaryDownload fragment) {
		return fragment.loadingLayout;
	}

	public static View getRetryButton(FragmentDictionaryDownload fragment) {
		return fragment.retryButton;
	}

	public static View getContentView(FragmentDictionaryDownload fragment) {
		return fragment.contentView;
	}

	public static ListView getListView(FragmentDictionaryDownload fragment) {
		return fragment.listView;
	}

	@Override
	public void onAttach(Activity activity) {
		// The activity is kept from attach so outside code can reach it through getHostActivity.
		hostActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_dictionary_download, container, false);
		listView = (ListView) contentView.findViewById(R.id.list_dictionaryDownload);
		loadingLayout = contentView.findViewById(R.id.layout_dictionaryDownloadLoading);
		retryButton = contentView.findViewById(R.id.btn_dictionaryDownloadRetry);
		DictionaryDownloadClickListener retry = new DictionaryDownloadClickListener(this);
		retryButton.setOnClickListener(retry);
		// Calls the retry listener once directly, so opening the tab starts the first load without
		// a tap.
		retry.onClick(retryButton);
		return contentView;
	}
}
