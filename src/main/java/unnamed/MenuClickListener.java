/*
 * Opens the per-wordbook popup menu, anchored to the tapped overflow button. The wordbook comes
 * from the button's tag and is passed to the MenuItemClickListener that acts on the chosen item.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;

import com.syderia.intellidict.R;

final class MenuClickListener implements
        android.view.View.OnClickListener {
    final WordBookListAdapter adapter;

    MenuClickListener(WordBookListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Wordbook wordBook = (Wordbook) v.getTag();

        final PopupMenu popup = new PopupMenu(this.adapter.activity, v);

        MenuInflater inflater = popup.getMenuInflater();

        inflater.inflate(R.menu.wordbook_settings, popup.getMenu());

        popup.setOnMenuItemClickListener(new MenuItemClickListener(this, wordBook));

        // If the activity's window is no longer valid, show throws BadTokenException and no menu
        // appears.
        try {
            popup.show();
        } catch (WindowManager.BadTokenException e) {
        }
    }
}
