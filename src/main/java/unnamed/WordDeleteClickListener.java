/*
 * Deletes a word row. The button tag holds the row's position in the adapter's current list; that
 * entry is removed, the list redraws, and four or fewer words bring back the add button.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.wordbook.fragments.FragmentWords;

final class WordDeleteClickListener implements android.view.View.OnClickListener {
	private WordListAdapter adapter;

	WordDeleteClickListener(WordListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		int position = (int) v.getTag();

		adapter.words.remove(position);
		adapter.notifyDataSetChanged();
		
		if (adapter.words.size() <= 4) {
			FragmentWords.Instance.showFab();
		}
	}
}
