package unnamed;

import java.io.File;

/**
 * The lookup history in history.db beside the dictionaries: one row per query, newest first.
 */
public final class HistoryStore {
    public DictionaryDb store;

    public HistoryStore() {
        // The directory must exist before the database file can be created there; mkdirs simply
        // returns false if it already exists.
        new File(AppCore.getExternalFilesDirectory()).mkdirs();
        store = new DictionaryDb(AppCore.getExternalFilesDirectory() + "/history.db");
        store.execute("CREATE TABLE IF NOT EXISTS History (m TEXT, w TEXT)");
    }

    /**
     * Adds a query and its meaning; an earlier row for the same query is replaced.
     */
    public final void addHistory(String m, String w) {
        if (m == null || m.trim().length() == 0) return;
        // Deleting and then inserting gives the query a new, higher rowid, which moves it to the
        // top.
        store.execute("DELETE FROM History WHERE m = ?", new Object[] { m });
        store.execute("INSERT INTO History (m, w) VALUES (?, ?)", new Object[] { m, w == null ? "" : w });
    }

    public final QueryResult getHistory() {
        return store.queryRow("SELECT m, w FROM History ORDER BY rowid DESC");
    }
}
