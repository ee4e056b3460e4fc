package unnamed;

/**
 * Told when a lookup starts and ends, and when a query is added to the history.
 */
public interface TranslationListener {
    void onTranslationStart();

    /**
     * Receives the outcome of the lookup begun by onTranslationStart.
     */
    void onTranslationEnd(QueryResult result);

    void onHistoryAdded(String query);
}
