/*
 * Copies an edited meaning field into its word entry. On every text change, the whole current text
 * replaces the entry's meaning, so edits reach the entry with no separate save step.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class MeaningWatcher implements TextWatcher {
	private WordEntry entry, current;

	MeaningWatcher(WordListAdapter adapter, WordEntry entry) {
		this.entry = entry;

		current = this.entry;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		current.meaning = s.toString();
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
