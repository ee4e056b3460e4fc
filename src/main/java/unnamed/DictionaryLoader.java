package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The trial, usage and credit record of the free version, kept in the "loader" SharedPreferences.
 */
public final class DictionaryLoader {
    /**
     * The initial values are the defaults: load keeps them for missing keys, and save writes them
     * before any load.
     */
    public int trialExpired = 0;
    public int usageCount = 0;
    public int usageLimit = 100;
    public int count = 0;
    public int textTranslationCredits = 10;
    public int downloadStatus = 0;
    public int dictionaryCredits = 1;
    public int smartTranslationCredits = 10;
    public int floatingTranslationCredits = 20;
    public int speechCredits = 10;

    /**
     * Reads the record into this object and returns it.
     */
    public final DictionaryLoader load(Context c) {
        // Mode 0 is MODE_PRIVATE; load and save must use the same file name, "loader".
        SharedPreferences p = c.getSharedPreferences("loader", 0);
        trialExpired = p.getInt("trialExpired", trialExpired);
        usageCount = p.getInt("usageCount", usageCount);
        usageLimit = p.getInt("usageLimit", usageLimit);
        count = p.getInt("count", count);
        textTranslationCredits = p.getInt("textTranslationCredits", textTranslationCredits);
        downloadStatus = p.getInt("downloadStatus", downloadStatus);
        dictionaryCredits = p.getInt("dictionaryCredits", dictionaryCredits);
        smartTranslationCredits = p.getInt("smartTranslationCredits", smartTranslationCredits);
        floatingTranslationCredits = p.getInt("floatingTranslationCredits", floatingTranslationCredits);
        speechCredits = p.getInt("speechCredits", speechCredits);
        return this;
    }

    /**
     * Writes every field, so call load first or the defaults overwrite the stored values.
     */
    public final void save(Context c) {
        // commit writes all ten keys in one synchronous edit and blocks the caller until stored.
        c.getSharedPreferences("loader", 0).edit()
                .putInt("trialExpired", trialExpired)
                .putInt("usageCount", usageCount)
                .putInt("usageLimit", usageLimit)
                .putInt("count", count)
                .putInt("textTranslationCredits", textTranslationCredits)
                .putInt("downloadStatus", downloadStatus)
                .putInt("dictionaryCredits", dictionaryCredits)
                .putInt("smartTranslationCredits", smartTranslationCredits)
                .putInt("floatingTranslationCredits", floatingTranslationCredits)
                .putInt("speechCredits", speechCredits)
                .commit();
    }
}
