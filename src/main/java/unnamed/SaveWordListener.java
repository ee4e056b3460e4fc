/*
 * Adds the card's title and description as a new word to the wordbook picked in a list dialog,
 * saves that book and shows a confirmation toast.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.syderia.intellidict.R;

import java.util.ArrayList;

final class SaveWordListener implements DialogInterface.OnClickListener
    {
    	private ArrayList bookNames;
    	private ResultViewHolder card;
    	private WordBookManager bookManager;
    	private Context context;

		SaveWordListener(ResultViewHolder resultsViewHolder, ArrayList bookNames, WordBookManager bookManager, Context context)
    	{
    		this.card = resultsViewHolder;
    		this.bookNames = bookNames;
    		this.bookManager = bookManager;
    		this.context = context;
		}

		public final void onClick(DialogInterface dialog, int which)
    	{
			// which is the clicked row, used as an index, so bookNames must match the dialog's
			// item order.
			String bookName = (String) bookNames.get(which);
			Wordbook book = bookManager.getWordBook(bookName);
			book.words.add(new WordEntry(card.title.getText()
					.toString(), card.description.getText().toString()));
			// If save throws, only the trace is printed and no toast appears, though the word
			// stays in the in-memory list.
			try
			{
				book.save();
				String wordSaved = context.getString(R.string.word_saved).replace("@", bookName);
				Toast.makeText(context, wordSaved, Toast.LENGTH_LONG).show();
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
    	}
    }
