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
		Wordbook w = (Wordbook) v.getTag();

		w.favoured = !w.favoured;

		// A failed save flips the flag back, so the list shows what is stored.
		try {
			w.save();
		} catch (Exception exc) {
			w.favoured = !w.favoured;
		}

		// The redraw that follows skips the slide-in.
		adapter.animate = false;
		
		w.storage.notifyChanged();

		adapter.notifyDataSetChanged();
	}
}
