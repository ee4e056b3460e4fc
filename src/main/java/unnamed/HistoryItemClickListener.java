/*
 * Item-click handler for the history list: it takes the RecordRow at the tapped position and
 * passes its "m" field, as a string, to the static FragmentHistory.HistoryCallBack.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syderia.intellidict.modules.FragmentHistory;

public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    private FragmentHistory history;

    public HistoryItemClickListener(FragmentHistory fragment) {
        this.history = fragment;
    }


    @Override
    public final void onItemClick(AdapterView<?> l, View v, int position, long id) {
        RecordRow selection = (RecordRow) FragmentHistory.getHistoryList(this.history).getItemAtPosition(position);

        // The callback is static and may be unset; when it is null, the tap does nothing.
        if (FragmentHistory.HistoryCallBack != null) {
            FragmentHistory.HistoryCallBack.historyItemSelected(selection.getField("m").toString());
        }
    }
}
