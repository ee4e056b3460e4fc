/*
 * Handles the review button on a wordbook row. It reads the wordbook from the button's tag and
 * asks whether to review in normal or reversed order; each answer is handled by its own listener,
 * which opens the review screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.syderia.intellidict.R;

final class ReviewClickListener implements
        android.view.View.OnClickListener {
    private WordBookListAdapter adapter;

    ReviewClickListener(WordBookListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Wordbook wordBook = (Wordbook) v.getTag();

        // The @ signs in the title resource become line breaks.
        String message = adapter
                .getString(R.string.review_dialog_title)
                .replace("@", "\n");

        AlertDialog dialog = (new AlertDialog.Builder(adapter.activity))
                .setMessage(message)
                .setPositiveButton(adapter.getString(R.string.normal),
                        new ReviewPositiveListener(adapter, wordBook))
                .setNegativeButton(adapter.getString(R.string.reverse),
                        new ReviewNegativeListener(adapter, wordBook))
                .setCancelable(true).create();

        dialog.show();
    }
}
