package unnamed;

import android.icu.text.ArabicShaping;

/**
 * Joins Persian letters into their presentation forms, for views that cannot shape text.
 */
public final class PersianReshaper {
    private PersianReshaper() {
    }

    public static String reshape(String text) {
        // Without LENGTH_GROW_SHRINK the output keeps the input length.
        return shape(text, ArabicShaping.LETTERS_SHAPE);
    }

    public static String reshapeCompat(String text) {
        // Lets the output be shorter or longer than the input.
        return shape(text, ArabicShaping.LETTERS_SHAPE | ArabicShaping.LENGTH_GROW_SHRINK);
    }

    private static String shape(String text, int options) {
        // Any shaping failure returns the text unchanged.
        try {
            return new ArabicShaping(options).shape(text);
        } catch (Exception e) {
            return text;
        }
    }
}
