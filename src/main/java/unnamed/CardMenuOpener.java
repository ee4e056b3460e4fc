/*
 * When the view it is set on is clicked, opens a popup menu anchored to the card's title. The menu
 * is inflated from the card settings menu and wired to a CardMenuItemListener, which reaches the
 * card through the card field.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;

import com.syderia.intellidict.R;

final class CardMenuOpener implements View.OnClickListener
    {
        final ResultViewHolder card;

        CardMenuOpener(ResultViewHolder resultsViewHolder)
        {
            card = resultsViewHolder;
        }

        @SuppressLint("NewApi")
		@Override
        public final void onClick(View v)
        {
            PopupMenu menu = new PopupMenu(AppCore.currentActivity, card.title);
            MenuInflater inflater = menu.getMenuInflater();
            inflater.inflate(R.menu.card_settings, menu.getMenu());
            menu.setOnMenuItemClickListener(new CardMenuItemListener(this));
            // A BadTokenException from show(), thrown when the window is no longer valid, is
            // swallowed and no menu appears.
            try
    		{
            	menu.show();
            }
            catch(WindowManager.BadTokenException e)
    		{
            }
        }
    }
