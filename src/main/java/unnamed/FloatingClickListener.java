/*
 * Handler for the first-click dialog's floating-window button. It clears the first-click flag for
 * the screen named by mode (1 browser, 2 reader, any other value neither) and turns the toast
 * display type off. It then shows the lookup result, which therefore opens in the floating window.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class FloatingClickListener implements DialogInterface.OnClickListener {
    private WordLookupHandler owner;
    private int mode;
    private Context context;
    private String text;

    FloatingClickListener(WordLookupHandler wordLookupHandler, int mode, Context context, String text)
    {
        this.owner = wordLookupHandler;
        this.mode = mode;
        this.context = context;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if (mode == 1)
            AppSettings.setIntelliBrowswerFirstClick(false);
        else if (mode == 2)
            AppSettings.setSmartReaderFirstClick(false);

        AppSettings.setShowType(false);

        owner.showLookupResult(text);
    }
}
