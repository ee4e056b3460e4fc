package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.syderia.intellidict.R;

import java.util.ArrayList;

final class SaveWordListener implements DialogInterface.OnClickListener
    {
    	private ArrayList words;
    	private ResultViewHolder card;
    	private WordBookManager wordBook;
    	private Context context;

		SaveWordListener(ResultViewHolder resultsViewHolder, ArrayList words, WordBookManager wordBook, Context context)
    	{
    		this.card = resultsViewHolder;
    		this.words = words;
    		this.wordBook = wordBook;
    		this.context = context;
		}

		public final void onClick(DialogInterface dialog, int which)
    	{
			String selectedWord = (String) words.get(which);
			Wordbook book = wordBook.getWordBook(selectedWord);
			book.words.add(new WordEntry(card.title.getText()
					.toString(), card.description.getText().toString()));
			try
			{
				book.save();
				String wordSaved = context.getString(R.string.word_saved).replace("@", selectedWord);
				Toast.makeText(context, wordSaved, Toast.LENGTH_LONG).show();
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
    	}
    }
