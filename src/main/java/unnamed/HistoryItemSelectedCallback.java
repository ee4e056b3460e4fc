/*
 * Callback that receives the word string picked from the history list.
 */
package unnamed;

public interface HistoryItemSelectedCallback {
    void historyItemSelected(String word);
}
