/*
 * ArrayAdapter that shows RecordRow search results as simple list items with a title, a
 * description and an icon. Each row's "m" field becomes the title and its "w" field the
 * description. A PersianDictionary in the "dict" field supplies the icon and the hasExtra flag;
 * without one, the translator's selected dictionary is used and the icon is hidden. When hasExtra
 * is set, both texts are parsed as HTML. Text holding a Persian letter is right-aligned and given
 * the Persian font, while other text is left-aligned. A view holder is created once per inflated
 * row and reused through the view tag.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderia.intellidict.R;

import java.util.List;

public final class ResultListAdapter extends ArrayAdapter<RecordRow> {
    private int backgroundColor = -1;
    private Context context;
    private List<RecordRow> items;
    /**
     * -1 is the unset sentinel, and it is also the int value of opaque white (0xFFFFFFFF), so
     * passing white behaves like passing nothing.
     */
    private int textColor = -1;

    private ResultListAdapter(Context context, List<RecordRow> objects, boolean particular) {
        super(context, R.layout.layout_simple_result_list_item, objects);
        this.context = context;
        this.items = objects;
    }

    /**
     * A textColor of -1 keeps the default white.
     */
    public ResultListAdapter(Context context, List<RecordRow> objects, boolean particular, int textColor) {
        this(context, objects, false);
        this.textColor = textColor;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ResultListViewHolder holder;
        try {
            if (row != null) {
                holder = (ResultListViewHolder) row.getTag();
            } else {
                row = LayoutInflater.from(this.context).inflate(R.layout.layout_simple_result_list_item, null, true);
                holder = new ResultListViewHolder(this);
                if (this.backgroundColor != -1) {
                    row.setBackgroundColor(this.backgroundColor);
                }
                holder.title = (TextView) row.findViewById(R.id.lbl_listTitle);
                holder.description = (TextView) row.findViewById(R.id.lbl_listDescription);
                holder.image = (ImageView) row.findViewById(R.id.image_list);
                // -1 is opaque white, the base color before any custom textColor.
                holder.title.setTextColor(-1);
                holder.description.setTextColor(-1);
                if (this.textColor != -1) {
                    holder.title.setTextColor(this.textColor);
                    holder.description.setTextColor(this.textColor);
                }
                row.setTag(holder);
            }
        } catch (Exception e) {
            // If inflating or finding the views fails, the row comes back unbound, and it is null
            // when a fresh inflate failed.
            return row;
        }
        try {
            RecordRow item = (RecordRow) this.items.get(position);
            PersianDictionary info = null;
            try {
                // Any failure reading the "dict" field or its image falls through to the catch,
                // which uses the selected dictionary instead.
                info = (PersianDictionary) item.getField("dict").value;
                holder.image.setImageBitmap(info.image);
                holder.image.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                info = AppCore.getTranslator().getSelected();
                // Hidden here; a row with a "dict" field shows it again when recycled.
                holder.image.setVisibility(View.GONE);
            }
            String text = item.getField("m").toString();
            boolean hasExtra = false;
            try {
                // info can be null here if getSelected returned null; the catch then leaves
                // hasExtra false and the texts plain.
                hasExtra = info.hasExtra;
            } catch (Exception e2) {
            }
            if (hasExtra) {
                holder.title.setText(Html.fromHtml(text));
            } else {
                holder.title.setText(text);
            }
            // A non-negative index means at least one Persian letter was found, so a Persian
            // headword right-aligns while a Latin word such as "apple" left-aligns.
            if (AppCore.indexOfPersianLetter(text) >= 0) {
                holder.title.setGravity(Gravity.RIGHT);
                AppCore.applyPersianFont(holder.title);
            } else {
                // Set on every bind because a recycled row keeps the gravity of the row it last
                // showed.
                holder.title.setGravity(Gravity.LEFT);
            }
            String desc = item.getField("w").toString();
            if (hasExtra) {
                holder.description.setText(Html.fromHtml(desc));
            } else {
                holder.description.setText(desc);
            }
            // A font-size setting that is not numeric throws
            // and skips the rest of the bind.
            holder.description.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(AppSettings.getFontSize()));
            if (AppCore.indexOfPersianLetter(desc) >= 0) {
                AppCore.applyPersianFont(holder.description);
                holder.description.setGravity(Gravity.RIGHT);
            } else {
                holder.description.setGravity(Gravity.LEFT);
            }
        } catch (Exception ex) {
        }
        // Returned even when binding threw partway, so the row may show a mix of new and recycled
        // content.
        return row;
    }
}
