/*
 * Contract for the lookup actions a host screen can invoke: first-click handling, dictionary
 * choice, translation screens, saving a word to a wordbook, and a text-to-text translate.
 */
package unnamed;

import android.content.Context;

public interface LookupCallbacks {
    void launchEmptyActivity(Context context);

    void handleFirstClick(Context context, String clickedWord);

    void showDictionarySelection(Context context);

    void showTranslationPanel(Context context, String clickedWord);

    void showWordbookPicker(Context context, String text, String lookupResult);

    void showTranslationPro(Context context);

    String translate(String text);
}
