/*
 * Keeps its list and itself in static fields while its view exists and clears both in
 * onDestroyView. Other code can therefore reach it only through a non-null LiveInstance. Every
 * refresh reloads the translator and sets a new adapter over its dictionaries: on view creation,
 * on resume and after each tap.
 */
package com.syderia.intellidict.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syderia.intellidict.R;

import unnamed.AppCore;
import unnamed.AppSettings;
import unnamed.DictionaryListAdapter;

// Drawer tab listing the installed dictionaries: a tap selects one, a check box makes it active.
public class FragmentDicSelectionList extends Fragment implements AdapterView.OnItemClickListener {

	public static ListView list = null;
	public static FragmentDicSelectionList LiveInstance = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_dic_selection_list, container, false);
		list = (ListView) root.findViewById(R.id.list_dictionaries);
		list.setOnItemClickListener(this);
		LiveInstance = this;
		refreshList();
		return root;
	}

	// also when the screen comes back, as after the first-run install dialog
	@Override
	public void onResume() {
		super.onResume();
		refreshList();
	}

	@Override
	public void onDestroyView() {
		LiveInstance = null;
		list = null;
		super.onDestroyView();
	}

	public void refreshList() {
		// Reloading first gives the new adapter the translator's current list of dictionaries.
		AppCore.getTranslator().reload();
		list.setAdapter(new DictionaryListAdapter(getActivity(), AppCore.getTranslator().getDictionaries()));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppCore.getTranslator().selectDictionary(position);
		// The subtitle is the value saved; MainActivity looks it up again at startup to select the
		// same dictionary.
		AppSettings.setActiveDictionary(AppCore.getTranslator().getSelected().subtitle);
		refreshList();
	}
}
