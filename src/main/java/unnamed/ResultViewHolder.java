/*
 * Holds the views of one result card and offers a dialog to save the card's entry into a wordbook.
 * The constructor finds the card's views and sends clicks on the whole item to CardMenuOpener.
 * showWordbookDialog loads the wordbooks and, if any exist, lists their names. Picking a name goes
 * to SaveWordListener, while the create_wordbook button goes to WordBookLaunchDialogListener. With
 * no wordbooks, or when loading fails, the dialog instead asks whether to create one, with
 * WordBookLaunchListener handling yes.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderia.intellidict.R;

import java.util.ArrayList;
import java.util.List;

public final class ResultViewHolder extends RecyclerView.ViewHolder {
    public View background;
    public CardView card;
    public TextView description;
    public ImageView image;
    /**
     * Set by ResultRecyclerAdapter on each bind, together with position; null until the first
     * bind.
     */
    public PersianDictionary info;
    public int position;
    public TextView title;

    // Lets the user pick a wordbook, or offers to create one when none exist.
    static void showWordbookDialog(ResultViewHolder holder) {
        // The title view's context is used because the holder keeps no context of its own.
        Context context = holder.title.getContext();
        ArrayList names = new ArrayList<>();
        WordBookManager store = new WordBookManager();
        List<Wordbook> wordbooks = null;
        try {
            // A load failure is printed and then treated like an empty list, which leads to the
            // create prompt.
            wordbooks = store.loadWordBooks();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wordbooks != null) {
            for (Wordbook wordbook : wordbooks) {
                names.add(wordbook.name);
            }
        }
        // The list positions in names match the order of the loaded wordbooks, so a picked index
        // maps back to its wordbook.
        if (names.size() > 0) {
            ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.layout_simple_list_item,
                    R.id.textView_list_item, names);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setAdapter(adapter, new SaveWordListener(holder, names, store, context))
                    .setPositiveButton(R.string.create_wordbook, new WordBookLaunchDialogListener(holder, context))
                    .setNegativeButton(context.getString(R.string.cancel), new CancelDialogListener(holder))
                    .setTitle(context.getString(R.string.select_wordbook)).setCancelable(true)
                    .create();
            // shown as a system alert window
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            // The window type must be set before show(), because it applies when the window is
            // added.
            dialog.show();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setMessage(R.string.wordbook_not_found)
                    .setPositiveButton(context.getString(R.string.yes), new WordBookLaunchListener(holder, context))
                    .setNegativeButton(context.getString(R.string.no), new CloseDialogListener(holder))
                    .setCancelable(true).create();
            // The system alert type needs the SYSTEM_ALERT_WINDOW permission and lets the dialog
            // appear from a context that is not an activity.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.show();
        }
    }

    public ResultViewHolder(View itemView) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.lbl_listTitle);
        this.description = (TextView) itemView.findViewById(R.id.lbl_listDescription);
        this.image = (ImageView) itemView.findViewById(R.id.image_list);
        this.card = (CardView) itemView.findViewById(R.id.card_view);
        this.background = itemView.findViewById(R.id.cardView_background);
        // The whole item view is the click target, not only the card.
        itemView.setOnClickListener(new CardMenuOpener(this));
    }
}
