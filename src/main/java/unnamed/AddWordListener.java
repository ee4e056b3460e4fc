/*
 * Dialog click handler that appends a word and its meaning to the wordbook the user picked from a
 * list, saves that wordbook, and confirms with a long toast.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.syderia.intellidict.R;

import java.util.ArrayList;

final class AddWordListener implements DialogInterface.OnClickListener {
    private ArrayList words;
    private WordBookManager store;
    private String word;
    private String meaning;
    private Context context;

    AddWordListener(WordLookupHandler wordLookupHandler, ArrayList words, WordBookManager store, String word, String meaning, Context context)
    {
        this.words = words;
        this.store = store;
        this.word = word;
        this.meaning = meaning;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // which is the clicked row's position, so words must be in the same order as the rows
        // shown in the dialog.
        String wordbookName = (String) words.get(which);
        Wordbook wordBook = store.getWordBook(wordbookName);
        wordBook.words.add(new WordEntry(word, meaning));

        try {
            // If save throws, the stack trace is printed and no toast appears, but the new entry
            // stays in the in-memory list.
            wordBook.save();
            // Every @ in the word_saved text is replaced by the wordbook name.
            String mesg = context.getString(R.string.word_saved).replace("@",
                    wordbookName);
            Toast.makeText(context, mesg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
