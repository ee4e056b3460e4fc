/*
 * Rebinds the history fragment's adapter to its list and forces a redraw. The adapter is
 * reattached and notified of both changed and invalidated data, then the list and its child views
 * are invalidated.
 */
package unnamed;

import com.syderia.intellidict.modules.FragmentHistory;

public final class HistoryRefreshRunnable implements Runnable {
    private FragmentHistory history;

    public HistoryRefreshRunnable(FragmentHistory fragment) {
        this.history = fragment;
    }


    @Override
    public final void run() {
        FragmentHistory.getHistoryList(this.history).setAdapter(FragmentHistory.getHistoryAdapter(this.history));
        FragmentHistory.getHistoryAdapter(this.history).notifyDataSetChanged();
        FragmentHistory.getHistoryAdapter(this.history).notifyDataSetInvalidated();
        FragmentHistory.getHistoryList(this.history).invalidate();
        FragmentHistory.getHistoryList(this.history).invalidateViews();
    }
}
