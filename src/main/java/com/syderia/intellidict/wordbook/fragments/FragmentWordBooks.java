/*
 * Shows the list of word books in a ListView. onCreateView inflates the layout, hands this
 * fragment to the add button's click listener and the list's scroll listener, and builds a
 * WordBookListAdapter from the activity captured in onAttach plus the manager and navigator given
 * to the constructor. search forwards a query to that adapter's filter, and showFab draws the add
 * button at fabTop. Each constructor stores the new object in the static Instance, so it refers to
 * the most recently built fragment.
 */
package com.syderia.intellidict.wordbook.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import com.syderia.intellidict.R;

import unnamed.FragmentNavigator;
import unnamed.WordBookListAdapter;
import unnamed.WordBookManager;
import unnamed.WordBooksClickListener;
import unnamed.WordBooksScrollListener;

public class FragmentWordBooks extends Fragment {

	/**
	 * Stays null when the no-argument constructor is used, and is then passed to the adapter as
	 * is.
	 */
	private WordBookManager wordBookStore = null;
	private View rootView;
	private ListView listView;
	private WordBookListAdapter adapter;

	private Activity activity;
	public FragmentNavigator dataSource;

	public View fabAddWordBook;
	/**
	 * Top of the add button, read right after inflation; showFab moves the button's drawing back
	 * to this offset.
	 */
	public int fabTop;

	public static FragmentWordBooks Instance = null;

	public FragmentWordBooks() {
		super();
		Instance = this;
	}

	@SuppressLint("ValidFragment")
	public FragmentWordBooks(FragmentNavigator dataSource, WordBookManager wordBookStore) {
		super();
		this.wordBookStore = wordBookStore;
		this.dataSource = dataSource;
		Instance = this;
	}

	@Override public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_word_books, container, false);

		fabAddWordBook = rootView.findViewById(R.id.fab_addWordBook);
		fabTop = fabAddWordBook.getTop();
		fabAddWordBook.setOnClickListener(new WordBooksClickListener(this));

		listView = (ListView) rootView.findViewById(R.id.listView);
		// activity is set in onAttach, which the framework calls before onCreateView.
		adapter = new WordBookListAdapter(activity, wordBookStore, dataSource);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new WordBooksScrollListener(this));

		return rootView;
	}

	@Override public void onAttach(Activity activity) {

		this.activity = activity;
		super.onAttach(activity);
	}

	// animations

	public void showFab() {

		// Zero duration with fillAfter makes the move instant and keeps the button drawn at fabTop
		// after the animation ends; the view's layout position is not changed.
		Animation anim = new TranslateAnimation(0, 0, fabAddWordBook.getTop(), fabTop);
		anim.setDuration(0);
		anim.setFillAfter(true);
		fabAddWordBook.startAnimation(anim);
	}

	public void search(String query) {

		// Before onCreateView has run, adapter is null and the query is dropped; otherwise the
		// adapter's Filter applies it asynchronously.
		if (adapter != null) adapter.getFilter().filter(query);
	}

}
