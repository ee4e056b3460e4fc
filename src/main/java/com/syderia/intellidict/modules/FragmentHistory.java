/*
 * Shows the stored history in a list, with a clear button and an item click listener that both
 * receive this fragment. onCreateView creates the HistoryStore and loads it through
 * refreshHistoryList. That method builds a new adapter from the query rows and posts a
 * HistoryRefreshRunnable to the list. Static fields hold the most recently created instance and a
 * shared item-selection callback, and static getters expose the store, list and adapter to the
 * listener classes.
 */
package com.syderia.intellidict.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syderia.intellidict.R;

import unnamed.AppCore;
import unnamed.HistoryClearClickListener;
import unnamed.HistoryItemClickListener;
import unnamed.HistoryItemSelectedCallback;
import unnamed.HistoryRefreshRunnable;
import unnamed.HistoryStore;
import unnamed.QueryResult;
import unnamed.SimpleListAdapter;

public class FragmentHistory extends Fragment
{
	//fields
	private View rootView;
	/**
	 * Assigned in onCreate, so it holds the most recently created fragment.
	 */
	public static FragmentHistory LiveInstance = null;
	private View clearButton;
	private ListView historyList;
	/**
	 * Static, so calling setHistoryCallBack on any instance replaces the callback for all of them.
	 */
	public static HistoryItemSelectedCallback HistoryCallBack = null;
	private SimpleListAdapter historyAdapter;
	private HistoryStore historyStore;

	//empty constructor
	public FragmentHistory()
	{
		super();
	}

	//lifecycle methods
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		LiveInstance = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	//public methods
	public static HistoryStore getHistoryStore(FragmentHistory instance)
	{
		return instance.historyStore;
	}

	public static ListView getHistoryList(FragmentHistory instance)
	{
		return instance.historyList;
	}

	public static SimpleListAdapter getHistoryAdapter(FragmentHistory instance)
	{
		return instance.historyAdapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		//get the view
		rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_history, container, false);

		//initialize views
		clearButton = rootView.findViewById(R.id.btn_clearHistory);
		clearButton.setOnClickListener(new HistoryClearClickListener(this));
		historyList = (ListView) rootView.findViewById(R.id.list_history);
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));

		//load the history
		try
		{
			getActivity();

			// Any exception while creating the store or loading is swallowed, leaving the list
			// without an adapter and possibly historyStore null.
			historyStore = new HistoryStore();
			refreshHistoryList();
		}
		catch (Exception ex)
		{

		}

		return rootView;
	}

	public void setHistoryCallBack(HistoryItemSelectedCallback call)
	{
		HistoryCallBack = call;
	}

	/*
	Reloads the history data and refreshes the list
	 */
	public void refreshHistoryList()
	{
		try
		{
			// A null history leaves the current adapter in place. Otherwise a new adapter is built
			// from the rows, and the runnable receiving this fragment runs on the UI thread 10 ms
			// later. Any exception, including one from a null store, is caught and ignored.
			QueryResult hist = historyStore.getHistory();
			if (hist != null)
			{
				historyAdapter = new SimpleListAdapter(AppCore.currentActivity, hist.rows, historyList);
				historyList.postDelayed(new HistoryRefreshRunnable(this), 10);
			}
		}
		catch (Exception e)
		{
			String msg = e.getMessage();
		}
	}
}
