/*
 * Click handler that deletes every row of the History table through the fragment's HistoryStore
 * and then refreshes the history list.
 */
package unnamed;

import android.database.sqlite.SQLiteException;
import android.view.View;

import com.syderia.intellidict.modules.FragmentHistory;

public final class HistoryClearClickListener implements View.OnClickListener {
    private FragmentHistory history;

    public HistoryClearClickListener(FragmentHistory fragment) {
        this.history = fragment;
    }


    @Override
    public final void onClick(View v) {
        HistoryStore hist = FragmentHistory.getHistoryStore(this.history);
        // An SQLiteException from the delete is swallowed, so the list refresh still runs after a
        // failed delete.
        try {
            hist.store.execute("Delete From History");
        } catch (SQLiteException ignored) {
        }

        this.history.refreshHistoryList();
    }
}
