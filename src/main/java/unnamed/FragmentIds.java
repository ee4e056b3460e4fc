package unnamed;

/**
 * Screens of the word book activity.
 */
public enum FragmentIds {
    /**
     * Declaration order sets ordinal(); inserting a constant in the middle shifts the later
     * values.
     */
    WORDBOOK_LIST, NEW_WORD_BOOK, WORDS, REVIEW
}
