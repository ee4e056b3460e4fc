/*
 * Shows the outcome of a lookup from UriActivity as a toast: the results if there are any, and the
 * word-not-found message otherwise.
 */
package unnamed;

import com.syderia.intellidict.R;
import com.syderia.intellidict.UriActivity;

public final class UriLookupRunnable implements Runnable
{
    private UriActivity activity;
    private QueryResult pendingResult;
    private QueryResult result;

    public UriLookupRunnable(UriActivity a, QueryResult db)
    {
        activity = a;
        pendingResult = db;
        result = pendingResult;
    }

    @Override
    public final void run()
    {
        // A null result and an empty one both take the not-found path.
        if(result != null && result.size() > 0)
            TranslationToast.showResult(result, activity);
        else
            TranslationToast.show(activity.getString(R.string.word_not_found), activity);
    }
}
