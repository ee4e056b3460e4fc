/*
 * Edits one word book. The name field and a WordListAdapter over wordBook show the book, while the
 * add button, the scroll listener and both dialogs' buttons are listeners handed this fragment. If
 * the arguments carry a "wordbook" name, the book is loaded from wordBookStore; otherwise a new
 * empty Wordbook is edited. SaveWordBook copies the name from the field and saves only when the
 * name and the word list are both non-empty and the name is available. Otherwise it flashes the
 * field, shows a toast or opens a dialog, and returns false. Toasts and adapter refreshes are
 * posted through a Handler created in onCreate, so showToast and SaveWordBook depend on onCreate
 * having run.
 */
package com.syderia.intellidict.wordbook.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ListView;

import com.syderia.intellidict.R;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import unnamed.AddWordClickListener;
import unnamed.EmptyNameListener;
import unnamed.EmptyWordsListener;
import unnamed.FragmentNavigator;
import unnamed.NotifyAdapterRunnable;
import unnamed.OpenFragmentListener;
import unnamed.SaveWordsListener;
import unnamed.ThemeColor;
import unnamed.ToastRunnable;
import unnamed.WordBookManager;
import unnamed.WordListAdapter;
import unnamed.WordsScrollListener;
import unnamed.Wordbook;

public class FragmentWords extends Fragment {

	public Wordbook wordBook;
	/**
	 * Both constructors fall back to a new WordBookManager when none is supplied.
	 */
	public WordBookManager wordBookStore = null;

	private View rootView;
	private EditText nameEdit;
	public ListView listView;
	public WordListAdapter adapter;

	public Activity activity;

	public FragmentNavigator dataSource;

	public View fabAddWord;
	public int fabTop;

	/**
	 * Created in onCreate, which runs on the main thread, so posted toasts and adapter refreshes
	 * run on the main thread's queue.
	 */
	private Handler handler;

	private AlertDialog saveDialog;
	private AlertDialog discardDialog;

	public static FragmentWords Instance = null;

	public FragmentWords() {
		super();
		if (wordBookStore == null) wordBookStore = new WordBookManager();
		// Starts with an empty book; onCreateView replaces it when the arguments name an existing
		// one.
		this.wordBook = new Wordbook();
		Instance = this;
	}

	@SuppressLint("ValidFragment")
	public FragmentWords(FragmentNavigator dataSource, WordBookManager wordBookStore) {
		super();
		this.wordBookStore = wordBookStore;
		this.dataSource = dataSource;

		if (this.wordBookStore == null) this.wordBookStore = new WordBookManager();
		this.wordBook = new Wordbook();
		Instance = this;
	}

	@Override public void onCreate(Bundle savedInstanceState) {

		handler = new Handler();
		super.onCreate(savedInstanceState);
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_words, container, false);

		fabAddWord = rootView.findViewById(R.id.fab_addWord);
		fabTop = fabAddWord.getTop();
		nameEdit = (EditText) rootView.findViewById(R.id.txt_wordbookName);

		// Without a "wordbook" argument, the empty book from the constructor is kept and the name
		// field is not filled.
		if (getArguments() != null) {
			if (getArguments().containsKey("wordbook")) {
				String bookName = getArguments().getString("wordbook");
				wordBook = wordBookStore.getWordBook(bookName);
				nameEdit.setText(wordBook.name);
			}
		}

		// Fades the name field's background from 0x33FFFFFF to the 0x33000000 end color over 500
		// ms.
		this.animateBackground(0x33FFFFFF, 500);

		fabAddWord.setOnClickListener(new AddWordClickListener(this));

		adapter = new WordListAdapter(getActivity(), wordBook);
		listView = (ListView) rootView.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new WordsScrollListener(this));

		// Both dialogs share one message but use different listeners. SaveWordBook opens
		// saveDialog when words exist with a blank name, and discardDialog when a name exists with
		// no words. activity comes from onAttach.
		saveDialog = new AlertDialog.Builder(activity)
				.setMessage(getStringResource(R.string.WordBook_SaveChanges))
				.setPositiveButton(getStringResource(R.string.yes), new EmptyNameListener(this))
				.setNegativeButton(getStringResource(R.string.no), new OpenFragmentListener(this))
				.create();
		discardDialog = new AlertDialog.Builder(activity)
				.setMessage(getStringResource(R.string.WordBook_SaveChanges))
				.setPositiveButton(getStringResource(R.string.yes), new EmptyWordsListener(this))
				.setNegativeButton(getStringResource(R.string.no), new SaveWordsListener(this))
				.create();

		try {
			// Any color other than #fffffe replaces the layout background; a value
			// Color.parseColor rejects is swallowed by the catch, leaving the layout default.
			if (!wordBook.color.equals("#fffffe"))
				rootView.setBackgroundColor(Color.parseColor(wordBook.color));
		}
		catch (Exception ignored) {
		}

		try {
			if (!wordBook.color.equals("#fffffe")) {
				// The text color comes from ThemeColor for the book's color. The hint uses that
				// color at alpha 85, so white text gives a hint of argb(85, 255, 255, 255).
				String txt_color = ThemeColor.findTextColor(wordBook.color);
				int color = Color.parseColor(txt_color);
				int alpha_in = 85;
				int bg_color = Color.argb(alpha_in, Color.red(color), Color.green(color), Color.blue(color));
				nameEdit.setTextColor(Color.parseColor(txt_color));
				nameEdit.setHintTextColor(bg_color);
			}
		}
		catch (Exception ignored) {
		}

		return rootView;
	}

	@Override public void onAttach(Activity activity) {

		this.activity = activity;
		super.onAttach(activity);
	}

	/**
	 * Returns true when the book was saved, when both name and word list are empty, or when any
	 * exception is thrown, since the catch falls through to return true. False means a toast or
	 * dialog was shown instead of saving.
	 */
	public boolean SaveWordBook() {

		try {
			wordBook.name = nameEdit.getText().toString();
			if (wordBook.name.trim().length() > 0 && wordBook.getWordCount() > 0) {

				// A taken name flashes the field red for 1000 ms and returns before anything is
				// removed or saved.
				if (!wordBookStore.isNameAvailable(wordBook)) {
					animateBackground(0x55FF0000, 1000);
					showToast(getStringResource(R.string.select_another_wordbook_name));
					return false;
				}

				// Empty entries are dropped before saving; the adapter refresh is posted, so it
				// runs on the handler's queue after this call returns.
				if (wordBook.words != null) {
					wordBook.removeEmptyWords();
					handler.post(new NotifyAdapterRunnable(this));
				}

				wordBookStore.save(wordBook);
				showToast(getStringResource(R.string.wordbook_autosave));
			}
			else {
				// Five words with a blank name opens saveDialog, a named book with 0 words opens
				// discardDialog, and both blank reaches return true.
				if (wordBook.getWordCount() > 0) {
					saveDialog.show();
					return false;
				}
				else if (wordBook.name.trim().length() > 0) {
					discardDialog.show();
					return false;
				}
			}
		}
		catch (Exception ignored) {
		}

		return true;
	}

	private void animateBackground(int colorFrom, int duration) {

		// ObjectAnimator calls setBackgroundColor on nameEdit each frame, and ArgbEvaluator blends
		// each channel rather than interpolating the raw int, which would pass through unrelated
		// colors.
		ValueAnimator colorAnimation = ObjectAnimator.ofInt(nameEdit, "backgroundColor", new int[]{ colorFrom, 0x33000000 });
		colorAnimation.setDuration(duration);
		colorAnimation.setEvaluator(new ArgbEvaluator());
		colorAnimation.start();
	}

	private String getStringResource(int resource) {

		// getResources only works while the fragment is attached to an activity.
		return getResources().getString(resource);
	}

	// animations

	public void showFab() {

		// Same instant, fill-after move as in the word-book list: the button is drawn at fabTop.
		Animation anim = new TranslateAnimation(0, 0, fabAddWord.getTop(), fabTop);
		anim.setDuration(0);
		anim.setFillAfter(true);
		fabAddWord.startAnimation(anim);
	}

	// toast

	public void showToast(String message) {

		handler.post(new ToastRunnable(this, message));
	}

	/**
	 * Static access to the private getStringResource.
	 */
	public static String getStringResource(FragmentWords f, int rc) {
		return f.getStringResource(rc);
	}

	public static void flashBackground(FragmentWords f, int in, int out) {
		// Flashes the name field red for 1000 ms, the same flash SaveWordBook uses on a name
		// clash.
		f.animateBackground(0x55FF0000, 1000);
	}

	public void search(String query) {

		if (adapter != null) adapter.getFilter().filter(query);
	}

	/**
	 * Each branch builds a fresh adapter (delete mode passes the extra byte argument) and rebinds
	 * the list, so search then filters the new adapter; listView must already exist from
	 * onCreateView.
	 */
	public void setDeleteMode(boolean mode) {
		if (mode) {
			adapter = new WordListAdapter(getActivity(), wordBook, (byte) 0);
			listView.setAdapter(adapter);
		}
		else {
			adapter = new WordListAdapter(getActivity(), wordBook);
			listView.setAdapter(adapter);
		}
	}
}
