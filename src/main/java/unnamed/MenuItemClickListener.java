/*
 * Carries out the popup menu choices for one wordbook. Review asks for normal or reversed order
 * and then opens the review screen. Color shows the theme list and recolors the wordbook. Remove
 * asks for confirmation before deleting. Each branch only builds a dialog; the work happens in the
 * listener attached to that dialog's buttons or list, which receives the adapter and the wordbook.
 * All strings come from the adapter's activity resources.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;

import com.syderia.intellidict.R;

final class MenuItemClickListener implements
        android.support.v7.widget.PopupMenu.OnMenuItemClickListener {

    private Wordbook target;

    private Wordbook wordBook;

    private MenuClickListener clickListener;

    MenuItemClickListener(MenuClickListener listener, Wordbook wordBook) {
        clickListener = listener;

        this.wordBook = wordBook;

        target = this.wordBook;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Item ids other than these three fall through and do nothing.
        switch (item.getItemId()) {
            case R.id.action_review:
                // The title resource marks line breaks with @, which become newlines here; this is
                // the same dialog that ReviewClickListener builds.
                String message = clickListener.adapter
                        .getString(R.string.review_dialog_title)
                        .replace("@", "\n");

                AlertDialog dialog = (new AlertDialog.Builder(
                        clickListener.adapter.activity))
                        .setMessage(message)
                        .setPositiveButton(
                                clickListener.adapter
                                        .getString(R.string.normal),
                                new ReviewPositiveListener(clickListener.adapter,
                                        target))
                        .setNegativeButton(
                                clickListener.adapter
                                        .getString(R.string.reverse),
                                new ReviewNegativeListener(clickListener.adapter,
                                        target))
                        .setCancelable(true).create();

                dialog.show();

                break;
            case R.id.action_color:
                (new AlertDialog.Builder(clickListener.adapter.activity))
                        .setAdapter(
                                new ColorListAdapter(
                                        clickListener.adapter.activity,
                                        ThemeColor.getThemes()),
                                new ColorChoiceListener(clickListener.adapter,
                                        target))
                        .setNegativeButton(clickListener.adapter.activity
                                .getString(R.string.cancel),
                                new DismissDialogListener(clickListener.adapter))
                        .setTitle(R.string.select_color).setCancelable(true)
                        .show();

                break;
            // The No button has no listener, so it only closes the dialog; removal happens only in
            // RemoveConfirmListener.
            case R.id.action_remove:
                (new AlertDialog.Builder(clickListener.adapter.activity))
                        .setMessage(
                                clickListener.adapter
                                        .getString(R.string.wordbook_remove_q))
                        .setPositiveButton(
                                clickListener.adapter.getString(R.string.yes),
                                new RemoveConfirmListener(clickListener.adapter,
                                        target))
                        .setNegativeButton(
                                clickListener.adapter.getString(R.string.no),
                                null).setCancelable(true).create().show();

                break;
        }

        // False is returned for every item, including the ones handled above.
        return false;
    }
};
