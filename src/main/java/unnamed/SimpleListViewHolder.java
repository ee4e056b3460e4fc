/*
 * Finds the item's TextView and resets it to empty, centered, 20 sp and black. SimpleListAdapter
 * may then replace the color with its own textColor when that is not -1.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syderia.intellidict.R;

public final class SimpleListViewHolder {
    public TextView textView;

    public SimpleListViewHolder(SimpleListAdapter simpleListAdapter, View view) {
        this.textView = (TextView) view.findViewById(R.id.textView_list_item);
        this.textView.setText("");
        this.textView.setGravity(Gravity.CENTER);
        this.textView.setTextSize(20.0f);
        this.textView.setTextColor(Color.BLACK);
    }
}
