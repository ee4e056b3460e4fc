/*
 * One word and its meaning, serialized by Gson under the keys Phrase and Meaning; the empty
 * constructor lets Gson create instances before filling their fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class WordEntry {
    @SerializedName("Phrase")
    public String phrase;
    @SerializedName("Meaning")
    public String meaning;

    public WordEntry()
    {
    }

    public WordEntry(String phrase, String meaning)
    {
        this.phrase = phrase;
        this.meaning = meaning;
    }
}
