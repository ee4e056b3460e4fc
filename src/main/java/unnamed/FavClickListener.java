package unnamed;

import android.view.View;

/**
 * Flips a wordbook's favourite flag and saves it.
 */
final class FavClickListener implements android.view.View.OnClickListener {
	private WordBookListAdapter adapter;

	FavClickListener(WordBookListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		Wordbook wordBook = (Wordbook) v.getTag();

		wordBook.favoured = !wordBook.favoured;

		// A failed save flips the flag back, so the list shows what is stored.
		try {
			wordBook.save();
		} catch (Exception exc) {
			wordBook.favoured = !wordBook.favoured;
		}

		// The redraw that follows skips the slide-in.
		adapter.animate = false;
		
		wordBook.storage.notifyChanged();

		adapter.notifyDataSetChanged();
	}
}
