/*
 * Carries out the lookup actions for a tapped word. handleFirstClick makes sure a dictionary is
 * selected, opening the installer when no system file exists. It then either asks once per screen
 * how results should be shown or shows them directly. showLookupResult speaks the text when speech
 * is on and shows it as a toast or in the floating window. The remaining methods open translation
 * screens or windows, offer to save a word into a wordbook, and decode text.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import com.syderia.intellidict.EmptyActivity;
import com.syderia.intellidict.FragmentDialogActivity;
import com.syderia.intellidict.R;
import com.syderia.intellidict.services.AirWindow;
import com.syderia.intellidict.services.DicSelectionWindow;
import com.syderia.windowingsystem.IntelliWindow;

import java.util.ArrayList;
import java.util.List;

public final class WordLookupHandler implements LookupCallbacks {

    // negative until the dictionary has been opened
    private static int lastStatus = -1;
    /**
     * Set on each handleFirstClick call and read later by showLookupResult and the toast runnable,
     * so handleFirstClick must run before either of them.
     */
    Context context;

    @Override
    public final void handleFirstClick(Context context, String clickedText)
    {
        int clickedMode = 0;

        this.context = context;
        // The cast throws ClassCastException unless context is an Activity, and the screen checks
        // below cast it the same way.
        AppCore.currentActivity = (Activity) context;
        // before showing the popup, initialize the translation engine
        boolean ready = true;

        // lastStatus is static, so every instance shares it. A negative value means no dictionary
        // index has been found yet, and the lookup is repeated on each call until one is.
        if (lastStatus < 0) {
            lastStatus = AppCore.getTranslator().indexOfDictionary(AppSettings.getActiveDictionary());

            if (lastStatus < 0) {
                // Without the system file the installer screen opens and ready becomes false, so
                // no result is shown for this tap.
                if (!AppCore.hasSystemFile()) {
                    Intent intent = new Intent(context, FragmentDialogActivity.class);
                    intent.putExtra("fragment",
                            "com.syderia.intellidict.modules.FragmentDictionaryInstallation");
                    intent.putExtra("scrollview", false);
                    context.startActivity(intent);
                    ready = false;
                } else {
                    if (AppCore.hasSystemFile()) {
                        if (AppSettings.isAppState()) {
                            if (AppCore.startupFlag) {
                            }
                        }
                    }

                    AppCore.getTranslator().selectDictionary(lastStatus);
                }
            } else {
                // A found index is selected once; later calls skip this whole block because
                // lastStatus is no longer negative.
                AppCore.getTranslator().selectDictionary(lastStatus);
            }
        }

        if (ready) {
            // check whether this is first visit to browser or pdf
            if (AppSettings.isSmartReaderFirstClick()
                    && ((Activity) context).getLocalClassName().contains("PDFActivity"))
                clickedMode = 2;
            else if (AppSettings.isIntelliBrowswerFirstClick()
                    && ((Activity) context).getLocalClassName()
                    .contains("IntelliBrowserActivity"))
                clickedMode = 1;
            else
                clickedMode = 0;

            // Mode 2 means the reader's first tap, 1 the browser's and 0 neither; for example, a
            // first tap in a PDFActivity screen gives 2, and the dialog text gets the second guide
            // string appended.
            if (clickedMode > 0) {
                String mesg = this.context
                        .getString(R.string.firstclick_description);
                if (clickedMode == 1) {
                    mesg += this.context
                            .getString(R.string.touch_translate_more_guid1);
                } else {
                    mesg += this.context
                            .getString(R.string.touch_translate_more_guid2);
                }

                // The positive button picks the floating window and the negative one the toast.
                // Both clear that screen's first-click flag before showing the result, so once the
                // user chooses, this dialog does not return for that screen.
                new AlertDialog.Builder(context)
                        .setTitle(R.string.firstclick_title)
                        .setMessage(mesg).setIcon(R.drawable.ic_showmode)
                        .setPositiveButton(R.string.firstclick_floatingwin,
                                new FloatingClickListener(this, clickedMode, context,
                                        clickedText))
                        .setNegativeButton(R.string.firstclick_transient,
                                new TransientClickListener(this, clickedMode, context,
                                        clickedText)).show();
            } else {
                showLookupResult(clickedText);
            }
        }
    }

    /**
     * Speaks first when speech is enabled, in the selected dictionary's language. With show type
     * on, the translation runs on the calling thread, and a new Handler posts the toast to that
     * thread's looper, which must exist. Otherwise the text is handed to the floating window
     * through a static field, any open floating windows are closed, and a fresh one is shown.
     */
    void showLookupResult(String clickedText)
    {
        if (AppSettings.isUsingTTS()) {
            AppCore.setTtsLanguage(AppCore.getTranslator().getSelected().language);
            AppCore.speak(clickedText);
        }

        if (AppSettings.isShowType()) {
            QueryResult result = AppCore.translate(clickedText, null, 1);
            new Handler().post(new LookupToastRunnable(this, result));
        } else {
            AirWindow.pendingText = clickedText;
            IntelliWindow.closeAll(this.context, AirWindow.class);
            IntelliWindow.show(this.context, AirWindow.class, 5);
        }
    }

    @Override
    public final void launchEmptyActivity(Context context)
    {
        // Starts the empty activity only when no current activity is recorded; any exception while
        // starting it is swallowed.
        try {
            if (AppCore.currentActivity == null) {
                Intent intent = new Intent(context, EmptyActivity.class);
                // NEW_TASK allows starting from a non-activity context; CLEAR_TOP closes any
                // activities above an existing instance of this activity in its task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                context.startActivity(intent);
            }
        } catch (java.lang.Exception e) {
        }
    }

    @Override
    public final void showDictionarySelection(Context context)
    {
        // Closing before showing means repeated calls leave one selection window, opened anew each
        // time.
        IntelliWindow.close(context, DicSelectionWindow.class, 5);
        IntelliWindow.show(context, DicSelectionWindow.class, 5);
    }

    @Override
    public final void showTranslationPro(Context context)
    {
        // Opens the translation pro fragment inside the generic dialog activity; the fragment is
        // named by a class string and shown without a scroll view.
        Intent intent = new Intent(context, FragmentDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra("fragment", "com.syderia.intellidict.modules.FragmentTranslationPro");
        intent.putExtra("scrollview", false);
        context.startActivity(intent);
    }

    @Override
    public final void showTranslationPanel(Context context, String clickedText)
    {
        Intent intent = new Intent(context, FragmentDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_FROM_BACKGROUND);

        // Same dialog activity as showTranslationPro, but with the panel fragment; texttrans and
        // text carry the tapped text into it.
        intent.putExtra("fragment", "com.syderia.intellidict.modules.FragmentTranslationPanel");
        intent.putExtra("scrollview", false);
        intent.putExtra("texttrans", true);
        intent.putExtra("text", clickedText);
        context.startActivity(intent);
    }

    @Override
    public final void showWordbookPicker(Context context, final String phrase,
                                         final String meaning)
    {
        final ArrayList<String> wordbookNames = new ArrayList<String>();
        final WordBookManager wordBookStore = new WordBookManager();
        List<Wordbook> wordbooks = null;

        // A load failure is printed and treated the same as having no wordbooks.
        try {
            wordbooks = wordBookStore.loadWordBooks();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (wordbooks != null) {
            for (Wordbook wordbook : wordbooks)
                wordbookNames.add(wordbook.name);
        }

        // With at least one wordbook, a list dialog lets the user pick where the phrase and
        // meaning go, or create a new wordbook. The same store instance goes to the listener, so
        // the chosen book is fetched and saved through it.
        if (wordbookNames.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    context,
                    R.layout.layout_simple_list_item,
                    R.id.textView_list_item,
                    wordbookNames);

            AlertDialog dlg = new AlertDialog.Builder(context)
                    .setAdapter(adapter,
                            new AddWordListener(this, wordbookNames, wordBookStore, phrase,
                                    meaning, context))
                    .setPositiveButton(R.string.create_wordbook,
                            new CreateWordbookListener(this, context))
                    .setNegativeButton(context.getString(R.string.cancel),
                            new CancelListener(this)).setTitle(
                            context.getString(R.string.select_wordbook))
                    .setCancelable(true).create();
            // The system-alert window type lets the dialog appear from a non-activity context over
            // other apps. It requires the overlay permission and has to be set before show.
            dlg.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dlg.show();
        } else {
            // With no wordbooks, the dialog offers to open the wordbook screen instead.
            AlertDialog dlg = new AlertDialog.Builder(context)
                    .setMessage(R.string.wordbook_not_found)
                    .setPositiveButton(context.getString(R.string.yes),
                            new OpenWordBookListener(this, context))
                    .setNegativeButton(context.getString(R.string.no),
                            new DismissListener(this)).setCancelable(true)
                    .create();
            dlg.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dlg.show();
        }
    }

    @Override
    public final String translate(String text)
    {
        // Decodes the text through EncodedString; any exception thrown while building or decoding
        // it yields the empty string rather than propagating.
        String result = "";

        try {
            EncodedString encodedString = new EncodedString(text);
            result = encodedString.decode();
        } catch (Exception e) {
        }

        return result;
    }
}
