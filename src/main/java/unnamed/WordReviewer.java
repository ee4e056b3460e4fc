package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands out the words of a word book one round at a time. A round covers all words, or only the
 * ones answered "no" in the round before; the book's counts follow the answers.
 */
public final class WordReviewer {
    private Wordbook book;
    private List<WordEntry> round = new ArrayList<>();
    private List<WordEntry> missed = new ArrayList<>();
    private int index = 0;
    private boolean retry = false;

    public WordReviewer(Wordbook book) {
        this.book = book;
    }

    /**
     * Starts a round and returns its first word, or null when there is none.
     */
    public final WordEntry nextWord() {
        if (missed.size() > 0) {
            // The missed list becomes the round. A new missed list is made below, so the two never
            // share a list.
            round = missed;
            retry = true;
        } else {
            round = new ArrayList<>(book.words);
            retry = false;
            // Counts are reset only at the start of a full round; retry rounds keep adjusting
            // them.
            book.correctAnswers = 0;
            book.wrongAnswers = 0;
        }
        missed = new ArrayList<>();
        index = 0;

        return round.size() > 0 ? round.get(0) : null;
    }

    /**
     * Records the answer for the word shown and returns the next one, or null at the end of the
     * round, when the book is saved.
     */
    public final WordEntry nextWord(boolean knew) {
        // Once the round is over, calls return null and count nothing.
        if (index >= round.size()) return null;

        WordEntry current = round.get(index);
        if (knew) {
            book.correctAnswers++;
            // In a retry, a known word moves from wrong to correct. Example: 7 right and 3 wrong,
            // then 2 known in the retry, gives 9 and 1.
            if (retry) book.wrongAnswers--;
        } else {
            missed.add(current);
            // A word missed again in a retry is not counted twice.
            if (!retry) book.wrongAnswers++;
        }

        index++;
        if (index < round.size()) return round.get(index);

        try {
            // Saved once per round; a failed save is ignored.
            book.save();
        } catch (IOException e) {
        }
        return null;
    }
}
