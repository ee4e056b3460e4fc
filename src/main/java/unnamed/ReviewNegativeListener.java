/*
 * Starts a reversed review: the reverse button clears the wordbook's persistent flag and then
 * opens the review screen with that wordbook.
 */
package unnamed;

import android.content.DialogInterface;

final class ReviewNegativeListener implements
        android.content.DialogInterface.OnClickListener {

    private Wordbook target;

    private WordBookListAdapter adapter;

    private Wordbook wordBook;

    ReviewNegativeListener(WordBookListAdapter adapter, Wordbook wordBook) {
        this.adapter = adapter;

        this.wordBook = wordBook;

        target = this.wordBook;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This flag value is the only difference from ReviewPositiveListener, which sets it to
        // true.
        target.persistent = false;

        adapter.navigator.openFragment(FragmentIds.REVIEW, target);
    }
}
