package unnamed;

import android.view.View;
import android.widget.TextView;

import com.syderia.intellidict.R;

/**
 * Holds the row's text view and resets it to empty, centered, 20 sp black text.
 */
public final class SimpleListViewHolder {
    public TextView textView;

    public SimpleListViewHolder(SimpleListAdapter simpleListAdapter, View view) {
        this.textView = (TextView) view.findViewById(R.id.textView_list_item);
        this.textView.setText("");
        // 17 is Gravity.CENTER.
        this.textView.setGravity(17);
        this.textView.setTextSize(20.0f);
        // -16777216 is 0xFF000000, opaque black.
        this.textView.setTextColor(-16777216);
    }
}
