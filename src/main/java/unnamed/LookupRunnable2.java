package unnamed;

import com.syderia.intellidict.R;

/**
 * Shows the lookup result as a toast, or a "word not found" message when the result is null or
 * empty.
 */
final class LookupRunnable2 implements Runnable {
    private WordLookupHandler owner;
    private QueryResult result;
    private QueryResult current;

    LookupRunnable2(WordLookupHandler wordLookupHandler, QueryResult result)
    {
        this.owner = wordLookupHandler;
        this.result = result;
        this.current = this.result;
    }

    @Override
    public final void run()
    {
        // Null and empty results are both treated as "not found".
        if (this.current != null && this.current.size() > 0) {
            TranslationToast.showResult(this.current, this.owner.context);
        } else {
            TranslationToast.show(
                    this.owner.context.getString(R.string.word_not_found),
                    this.owner.context);
        }
    }
}
