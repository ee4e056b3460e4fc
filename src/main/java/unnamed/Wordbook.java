/*
 * Gson-serialized wordbook holding a name, a favourite flag, counts of correct and wrong answers,
 * a color string and a list of word entries. The file, store and persistent flag are transient, so
 * Gson skips them. save delegates to the attached store, and removeEmptyWords prunes entries whose
 * phrase and meaning are both blank.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Wordbook {
    @SerializedName("Name")
    public String name;
    @SerializedName("Favoured")
    public boolean favoured = false;
    @SerializedName("CorrectAnswers")
    public int correctAnswers = 0;
    @SerializedName("WrongAnswers")
    public int wrongAnswers = 0;
    @SerializedName("Color")
    public String color = "#" + "fffffe";
    @SerializedName("Words")
    public List<WordEntry> words = new ArrayList<>();
    public transient File file = null;

    public transient WordBookManager storage = null;

    public transient boolean persistent = true;

    public final void save() throws IOException
    {
        // With no store attached, save does nothing and reports no error.
        if (storage != null)
            storage.save(this);
    }

    public final void removeEmptyWords()
    {
        // Each pass rescans from the start and removes the first blank entry, so removing k
        // entries scans the list k+1 times; the loop stops when none is found.
        for (; ; ) {
            int i = findEmptyWordIndex();
            if (i >= 0)
                words.remove(i);
            else
                break;
        }
    }

    private int findEmptyWordIndex()
    {
        for (int i = 0; i < words.size(); i++) {
            WordEntry word = words.get(i);

            int meaningLength = 0;
            // A null meaning or phrase throws inside the try and counts as length 0, so an entry
            // whose fields are both null, or both only whitespace, is blank.
            try {
                meaningLength = word.meaning.trim().length();
            } catch (Exception e) {
            }

            int phraseLength = 0;
            try {
                phraseLength = word.phrase.trim().length();
            } catch (Exception e) {
            }

            if (meaningLength == 0 && phraseLength == 0)
                return i;
        }

        return -1;
    }

    public final int getWordCount()
    {
        // A null list counts as zero words.
        return this.words != null ? this.words.size() : 0;
    }
}
