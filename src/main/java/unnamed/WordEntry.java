package unnamed;

/**
 * One phrase and its meaning, serialized under the keys "Phrase" and "Meaning".
 */
public final class WordEntry {
    @JsonKey(name = "Phrase")
    public String phrase;
    @JsonKey(name = "Meaning")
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
