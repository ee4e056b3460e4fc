/*
 * Starts a normal review: the normal button sets the wordbook's persistent flag and then opens the
 * review screen with that wordbook.
 */
package unnamed;

import android.content.DialogInterface;

final class ReviewPositiveListener implements
        android.content.DialogInterface.OnClickListener {

    private WordBookListAdapter adapter;

    private Wordbook wordBook;

    private Wordbook target;

    ReviewPositiveListener(WordBookListAdapter adapter, Wordbook wordBook) {
        this.adapter = adapter;

        this.wordBook = wordBook;

        target = this.wordBook;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // ReviewNegativeListener clears this flag instead; otherwise the two behave the same.
        target.persistent = true;

        adapter.navigator.openFragment(FragmentIds.REVIEW, target);
    }

}
