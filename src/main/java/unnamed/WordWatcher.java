/*
 * Copies an edited phrase field into its word entry, replacing the entry's phrase with the whole
 * current text on every change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class WordWatcher implements TextWatcher {
	private WordEntry entry;

	WordWatcher(WordListAdapter adapter, WordEntry entry) {
		this.entry = entry;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		entry.phrase = s.toString();
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
