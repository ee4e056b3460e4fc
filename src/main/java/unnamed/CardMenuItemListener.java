/*
 * Handles picks from a result card's popup menu, reaching the card through the CardMenuOpener that
 * built it. The items recolour the card, speak its title, share or copy its description, send it
 * to a wordbook, or run a web image search on the title. It always returns false.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Toast;

import com.syderia.intellidict.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class CardMenuItemListener implements PopupMenu.OnMenuItemClickListener
    {
    	private CardMenuOpener listener;

    	CardMenuItemListener(CardMenuOpener cardMenuOpener)
    	{
    		listener = cardMenuOpener;
    	}

		@SuppressLint("NewApi")
		@SuppressWarnings("deprecation")
		@Override
        public final boolean onMenuItemClick(MenuItem item)
        {
            switch (item.getItemId())
            {
            case R.id.action_card_settings_color:
                // Besides this view, the colour is stored in the shared backgroundColors map under
                // the card's position.
                listener.card.background.setBackgroundColor(Color.parseColor("#871209"));
                ResultRecyclerAdapter.backgroundColors.put(listener.card.position, Color.parseColor("#871209"));
                break;
            case R.id.action_card_settings_speech:
                // The TTS language is switched to the card's language before speaking, so the
                // title is read in that language.
                AppCore.setTtsLanguage(listener.card.info.language);
                AppCore.speak(listener.card.title.getText().toString());
                break;
            case R.id.action_card_settings_share:
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_TEXT, listener.card.description.getText().toString());
                // NEW_TASK is set on both the share intent and its chooser because they start from
                // the card view's context, which need not be an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String share = "گزینه انتخاب شده را از طریق یکی از موارد زیر به اشتراک بگذارید";
                Intent chooserIntent = Intent.createChooser(i, share);
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                listener.card.card.getContext().startActivity(chooserIntent);
                break;
            case R.id.action_card_settings_copy:
                // android.content.ClipboardManager and ClipData exist from Honeycomb (API 11);
                // older devices use the text-only android.text.ClipboardManager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) listener.card.card.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("", listener.card.description.getText().toString());
                    clipboard.setPrimaryClip(clip);
                }
                else
                {
                    android.text.ClipboardManager clipboard2 = (android.text.ClipboardManager) listener.card.card.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard2.setText(listener.card.description.getText().toString());
                }
                // After either clipboard branch, a toast built around the card title is shown on
                // AppCore.currentActivity.
                final String saved = "معنی " + listener.card.title.getText().toString() + " درحافظه کپی شد";
                Toast.makeText(AppCore.currentActivity, saved, Toast.LENGTH_LONG).show();
                break;
            case R.id.action_send_to_wordbook:
                ResultViewHolder.showWordbookDialog(listener.card);
                break;
            case R.id.action_image_search:
                try
        		{
        			// The title is URL-encoded as UTF-8, so spaces and non-Latin letters survive
        			// in the query; for example "ab c" becomes q=ab+c.
        			Intent ii = new Intent(
        					Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?tbm=isch&q="
        							+ URLEncoder.encode(listener.card.title.getText().toString(), "UTF-8")));
        			ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        			listener.card.card.getContext().startActivity(ii);
        		}
        		catch (UnsupportedEncodingException e1)
        		{
        			// UTF-8 support is required on every Java platform, so this branch only
        			// satisfies the checked exception.
        			e1.printStackTrace();
        		}
            }
            // Returning false for every item, handled or not, reports the menu click as not
            // consumed.
            return false;
        }
    }
