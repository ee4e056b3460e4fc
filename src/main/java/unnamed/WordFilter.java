/*
 * Filters the word list by a search text. performFiltering picks entries whose phrase or meaning
 * contains the text, ignoring case, and publishResults installs the chosen list as the adapter's
 * words.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class WordFilter extends Filter {
	private WordListAdapter adapter;

	private WordFilter(WordListAdapter adapter) {
		this.adapter = adapter;
	}

	WordFilter(WordListAdapter adapter, byte unused) {
		this(adapter);
	}

	@Override
	protected final FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();

		// A blank or all-whitespace constraint counts as no filter; a non-blank one is matched
		// untrimmed, so " ap" needs the leading space too.
		if (constraint != null && constraint.toString().trim().length() > 0) {
			List<WordEntry> filterList = new ArrayList<WordEntry>();

			for (int i = 0; i < adapter.wordBook.words.size(); i++) {
				WordEntry entry = adapter.wordBook.words.get(i);

				Boolean found = false;

				// For example, constraint "Ap" matches phrase "grape" or meaning "Apple".
				if (entry.phrase != null
						&& entry.phrase.toLowerCase().contains(
								constraint.toString().toLowerCase())) {
					found = true;
				}

				if (entry.meaning != null
						&& entry.meaning.toLowerCase().contains(
								constraint.toString().toLowerCase())) {
					found = true;
				}

				if (found) {				
					filterList.add(entry);
				}
			}

			results.values = filterList;
			results.count = filterList.size();
		} else {
			// Hands back the shared list for publishResults to put in place, so later deletes reach
			// the wordbook again.
			List<WordEntry> words = adapter.wordBook.words;

			results.values = words;
			results.count = words.size();
		}

		return results;
	}

	@Override
	protected final void publishResults(CharSequence constraint,
			FilterResults results) {
		adapter.words = (List<WordEntry>) results.values;

		// An empty result invalidates the list instead of only reporting a change.
		if (results.count == 0) {
			adapter.notifyDataSetInvalidated();
		} else {
			adapter.notifyDataSetChanged();
		}
	}
}
