/*
 * Shows the word-book list, the words of one book or the review in R.id.container, swapping them
 * through openFragment, the FragmentNavigator callback that the fragments also receive. The
 * current id decides back navigation, which menu items are visible and where search text goes. One
 * WordBookManager, created in onCreate, is shared by the list and word fragments, and the list
 * reloads books each time it opens. Search and delete go to the static Instance of each fragment
 * class, so they depend on that fragment having been created.
 */
package com.syderia.intellidict.wordbook;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.syderia.intellidict.R;
import com.syderia.intellidict.wordbook.fragments.FragmentWordBooks;
import com.syderia.intellidict.wordbook.fragments.FragmentWordReview;
import com.syderia.intellidict.wordbook.fragments.FragmentWords;

import unnamed.FragmentIds;
import unnamed.FragmentNavigator;
import unnamed.WordBookManager;
import unnamed.Wordbook;

/**
 * Word books: the list, the words of one book and the review, one fragment at a time in the
 * container.
 */
public class WordBookActivity extends AppCompatActivity implements FragmentNavigator {

	private WordBookManager store;

	/**
	 * Set on every openFragment call; it is null only until onCreate opens the list.
	 */
	private FragmentIds current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_word_book);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		store = new WordBookManager();
		openFragment(FragmentIds.WORDBOOK_LIST, null);
	}

	@Override
	public void openFragment(FragmentIds id, Object arg) {
		Fragment fragment = null;

		// NEW_WORD_BOOK and WORDS build the same fragment class; they differ only in that WORDS
		// passes the book name under the "wordbook" argument.
		switch (id) {
			case WORDBOOK_LIST:
				try {
					// A failed load is ignored and the list fragment is shown with whatever the
					// store already holds.
					store.loadWordBooks();
				} catch (Exception e) {
				}
				fragment = new FragmentWordBooks(this, store);
				break;
			case NEW_WORD_BOOK:
				fragment = new FragmentWords(this, store);
				break;
			case WORDS:
				fragment = new FragmentWords(this, store);
				Bundle args = new Bundle();
				// For WORDS and REVIEW the arg must be a Wordbook; any other type throws
				// ClassCastException.
				args.putString("wordbook", ((Wordbook) arg).name);
				fragment.setArguments(args);
				break;
			case REVIEW:
				fragment = new FragmentWordReview(this, (Wordbook) arg);
				break;
		}

		current = id;
		// Fragments are replaced without a back stack, which is why onBackPressed handles going
		// back by hand.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
		// Rebuilding the menu lets onCreateOptionsMenu apply the visibility rules for the new
		// current screen.
		supportInvalidateOptionsMenu();
	}

	@Override
	public void onBackPressed() {
		if (current == FragmentIds.WORDS || current == FragmentIds.NEW_WORD_BOOK) {
			// The word screen is left only when SaveWordBook returns true; otherwise back does
			// nothing and the screen stays open.
			if (FragmentWords.Instance.SaveWordBook())
				openFragment(FragmentIds.WORDBOOK_LIST, null);
		}
		else if (current == FragmentIds.REVIEW) {
			openFragment(FragmentIds.WORDBOOK_LIST, null);
		}
		else finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.word_book, menu);

		// Search is hidden only on the review screen, and delete shows only on the two word
		// screens.
		boolean words = current == FragmentIds.WORDS || current == FragmentIds.NEW_WORD_BOOK;
		menu.findItem(R.id.action_search).setVisible(current != FragmentIds.REVIEW);
		menu.findItem(R.id.action_delete).setVisible(words);

		SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
		// Both submit and every text change call search, so filtering follows each keystroke.
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				search(query);
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				search(newText);
				return true;
			}
		});

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_delete) {
			// The delete item acts as a toggle: its new checked state switches delete mode on or
			// off in the words fragment.
			item.setChecked(!item.isChecked());
			FragmentWords.Instance.setDeleteMode(item.isChecked());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void search(String query) {
		// On the review screen a query has no target and is ignored.
		if (current == FragmentIds.WORDBOOK_LIST) FragmentWordBooks.Instance.search(query);
		else if (current == FragmentIds.WORDS || current == FragmentIds.NEW_WORD_BOOK) FragmentWords.Instance.search(query);
	}
}
