/*
 * RecyclerView adapter that binds RecordRow results into card items held by ResultViewHolder.
 * Binding takes the row's PersianDictionary from its "dict" field or, failing that, from the
 * translator's selected dictionary, and leaves the holder untouched if neither works. It then sets
 * the icon, a background color for the position taken from the static backgroundColors map, the
 * title from "m" and the description from "w". Both texts are parsed as HTML when the dictionary
 * has extras.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syderia.intellidict.R;

import java.util.HashMap;
import java.util.List;

public final class ResultRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Keyed by adapter position. It is static and replaced by each new adapter, so colors stored
     * for earlier positions are lost when another adapter is created.
     */
    static HashMap<Integer, Integer> backgroundColors;
    private Context context = null;
    private List<RecordRow> items;

    public ResultRecyclerAdapter(List<RecordRow> items) {
        this.items = items;
        backgroundColors = new HashMap<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_result_list_item, parent, false);
        if (this.context == null) {
            // Captured from the first parent so onBindViewHolder can resolve the title color
            // resource.
            this.context = parent.getContext();
        }
        return new ResultViewHolder(itemView);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultViewHolder h = (ResultViewHolder) holder;
        RecordRow item = this.items.get(position);
        PersianDictionary info = null;
        try {
            info = (PersianDictionary) item.getField("dict").value;
        } catch (Exception e) {
            try {
                info = AppCore.getTranslator().getSelected();
            } catch (Exception e2) {
                // The holder keeps whatever it was last bound to.
                return;
            }
        }
        try {
            // Kept on the holder, together with info, so code that has only the holder knows its
            // row and dictionary.
            h.position = position;
            h.image.setImageBitmap(info.image);
            h.info = info;
            Integer color = backgroundColors.get(Integer.valueOf(position));
            if (color == null) {
                // 0 as an ARGB color is fully transparent, so a position with no entry shows what
                // lies behind the card's background view.
                color = Integer.valueOf(0);
            }
            h.background.setBackgroundColor(color.intValue());
            String text = item.getField("m").toString();
            boolean hasExtra = false;
            try {
                hasExtra = info.hasExtra;
            } catch (Exception e3) {
            }
            // Depends on context, which onCreateViewHolder sets before any holder can be bound.
            h.title.setTextColor(this.context.getResources().getColor(R.color.app_color_translation_title_color));
            if (hasExtra) {
                h.title.setText(Html.fromHtml(text));
            } else {
                h.title.setText(text);
            }
            // Unlike ResultListAdapter, only the alignment changes here and no Persian font is
            // applied.
            if (AppCore.indexOfPersianLetter(text) >= 0) {
                h.title.setGravity(Gravity.RIGHT);
            } else {
                h.title.setGravity(Gravity.LEFT);
            }
            String desc = item.getField("w").toString();
            if (hasExtra) {
                h.description.setText(Html.fromHtml(desc));
            } else {
                h.description.setText(desc);
            }
            // A font-size setting that is not numeric throws, and the catch leaves
            // the description unsized.
            h.description.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(AppSettings.getFontSize()));
            if (AppCore.indexOfPersianLetter(desc) >= 0) {
                h.description.setGravity(Gravity.RIGHT);
            } else {
                h.description.setGravity(Gravity.LEFT);
            }
        } catch (Exception e4) {
        }
    }

    @Override
    public final long getItemId(int position) {
        // Returns the RecyclerView.Adapter default, RecyclerView.NO_ID (-1), for every position.
        return super.getItemId(position);
    }
}
