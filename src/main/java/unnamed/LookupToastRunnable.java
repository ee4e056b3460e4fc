/*
 * Runnable posted to a Handler that shows a lookup result as a translation toast. When the result
 * is null or empty it shows a word-not-found toast instead, using the owner's context as read at
 * run time.
 */
package unnamed;

import com.syderia.intellidict.R;

final class LookupToastRunnable implements Runnable {
    private WordLookupHandler owner;
    private QueryResult result;

    LookupToastRunnable(WordLookupHandler wordLookupHandler, QueryResult result)
    {
        this.owner = wordLookupHandler;
        this.result = result;
    }

    @Override
    public final void run()
    {
        if (this.result != null && this.result.size() > 0) {
            TranslationToast.showResult(this.result, this.owner.context);
        } else {
            TranslationToast.show(
                    this.owner.context.getString(R.string.word_not_found),
                    this.owner.context);
        }
    }
}
