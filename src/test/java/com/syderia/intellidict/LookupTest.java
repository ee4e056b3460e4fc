/*
 * Covers dictionary lookup through MainActivity and AppCore. Each test starts from
 * installSystemDictionary, which unpacks the built-in dictionary from the assets and resets
 * AppCore's static translator and failure counters by reflection, and then builds a MainActivity.
 * Results of typing arrive later, so waitFor polls while advancing the main looper, and settle
 * does the same while drawing so the drawer's animation finishes. installSystemDictionary,
 * startTranslationServer and waitFor are package-private statics, and the other test classes use
 * them.
 */
package com.syderia.intellidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.support.v7.widget.PopupMenu;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syderia.intellidict.modules.FragmentHistory;
import com.syderia.intellidict.modules.FragmentMainFooter;
import com.syderia.intellidict.services.DicompressService;
import com.syderia.stubs.LocalServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.AppCore;
import unnamed.AppSettings;
import unnamed.QueryResult;

@RunWith(AppTestRunner.class)
public class LookupTest {

    /**
     * Built fresh for each test, over the newly installed dictionary.
     */
    private MainActivity activity;

    @Before
    public void startWithTheSystemDictionary() throws Exception {
        installSystemDictionary();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // the footer's lookup and history timers must not fire into the next test's files
    @After
    public void stopTimers() {
        FragmentMainFooter footer = MainActivity.getFooter(activity);
        FragmentMainFooter.getSearchTimer(footer).cancel();
        FragmentMainFooter.getLookupTimer(footer).cancel();
        FragmentMainFooter.getHistoryTimer(footer).cancel();
    }

    // puts System.obj from the app's assets in place and starts from a fresh dictionary store
    static void installSystemDictionary() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new AppSettings(app);
        AppCore.appContext = app;
        // The folder may not exist yet in a fresh environment, so it is created.
        File folder = new File(AppCore.getExternalFilesDirectory());
        folder.mkdirs();
        File zip = new File(folder, "img.zip");
        // The img.dat asset is copied out as img.zip because unzip takes file paths; its contents
        // land in the same folder, System.obj among them.
        try (InputStream in = app.getAssets().open("img.dat"); FileOutputStream out = new FileOutputStream(zip)) {
            in.transferTo(out);
        }
        assertTrue(AppCore.unzip(zip.getPath(), folder.getPath()));
        // Nulling the static translator means no translator from an earlier test, built over other
        // files, is kept.
        java.lang.reflect.Field translator = AppCore.class.getDeclaredField("translator");
        translator.setAccessible(true);
        translator.set(null, null);
        // With the count at 0 and the threshold at 6, five failed lookups leave the notice closed
        // and the sixth opens it.
        setStatic("failedLookups", 0);
        setStatic("failureThreshold", 6);
        AppCore.shutdownTts();
    }

    // a LocalServer (syderia.server) whose dics/ holds the built-in dictionary, for its /translate stand-in
    static LocalServer startTranslationServer() throws Exception {
        // A new temporary folder per call, with dics/ holding the same asset under the name
        // System.zip.
        File root = Files.createTempDirectory("server").toFile();
        new File(root, "dics").mkdirs();
        Files.copy(new File("src/main/assets/img.dat").toPath(), new File(root, "dics/System.zip").toPath());
        LocalServer server = new LocalServer(root).start();
        // The caller has to stop the server and clear the property, as the mode-two test does in
        // its finally block.
        System.setProperty("syderia.server", server.url());
        return server;
    }

    /**
     * Sets a private static field of AppCore by name; an Integer value is unboxed for an int
     * field.
     */
    private static void setStatic(String name, Object value) throws Exception {
        java.lang.reflect.Field field = AppCore.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Up to 200 rounds of 50 ms looper time and a 25 ms sleep, about 10 s of clock. The final call
     * is asserted, so a timeout fails the test instead of returning quietly.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue(condition.call());
    }

    // runs the main looper and draws the screen, so that animations (the drawer) finish
    private void settle() {
        // 40 rounds of 25 ms give one second of looper time, with a draw after each.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /**
     * Only sets the text; callers wait for the results.
     */
    private void type(String text) {
        EditText box = (EditText) activity.findViewById(R.id.editText_main_translation);
        box.setText(text);
    }

    private RecyclerView results() {
        return (RecyclerView) activity.findViewById(R.id.trans_result_list);
    }

    @Test
    public void firstRunInstallsTheBuiltInDictionary() throws Exception {
        // Without System.obj, the new activity treats the start as a first run and starts the
        // installation dialog.
        File system = new File(AppCore.getExternalFilesDirectory(), "System.obj");
        system.delete();
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent dialog = shadowOf(fresh).getNextStartedActivity();
        assertEquals("com.syderia.intellidict.modules.FragmentDictionaryInstallation", dialog.getStringExtra("fragment"));
        FragmentDialogActivity host = Robolectric.buildActivity(FragmentDialogActivity.class, dialog).setup().get();
        host.findViewById(R.id.btn_install).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DicompressService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services, so the service is built and given one start
        // command here.
        Robolectric.buildService(DicompressService.class, started).create().startCommand(0, 1);
        // Waits until the file has content and the dialog has finished.
        waitFor(() -> system.length() > 0 && host.isFinishing());
        assertEquals("System Dictionary", AppCore.getTranslator().getSelected().subtitle);
    }

    /**
     * Measures with 0, which is UNSPECIFIED, then lays out at 480 × 800 so the RecyclerView
     * creates its child views; returns the first card's description.
     */
    private String firstCard() throws Exception {
        waitFor(() -> results().getAdapter() != null && results().getAdapter().getItemCount() > 0);
        RecyclerView list = results();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.lbl_listDescription)).getText().toString();
    }

    @Test
    public void typedWordShowsItsMeaningCards() throws Exception {
        type("book");
        assertEquals("کتاب", firstCard());
    }

    @Test
    public void modeTwoShowsTheOnlineTranslationAsACard() throws Exception {
        // The server is stopped and the property cleared in finally, so a failed assertion does
        // not leave them for the next test.
        LocalServer server = startTranslationServer();
        try {
            AppSettings.setTranslationType(2);
            type("good book");
            assertEquals("خوب کتاب", firstCard());
            // A word the dictionary lacks comes back from the translation server as no rows.
            assertEquals(0, AppCore.translate("xqzv", null, 100).size());
        } finally {
            server.stop();
            System.clearProperty("syderia.server");
        }
    }

    @Test
    public void unknownWordGivesNoCardsAndRepeatedFailuresAreReported() throws Exception {
        type("xqzv");
        waitFor(() -> results().getAdapter() != null);
        assertEquals(0, results().getAdapter().getItemCount());
        View drawer = activity.findViewById(R.id.layout_drawer_view);
        // the typed word was the first failure; four more, and the sixth brings the notice
        for (int i = 0; i < 4; i++)
            AppCore.translate("bozz" + i, null, 100);
        // Five failures so far: the typed word and four more. The drawer is still closed.
        settle();
        assertTrue(!MainActivity.getDrawerLayout(activity).isDrawerOpen(drawer));
        // The sixth failure reaches the threshold of 6.
        AppCore.translate("bozz4", null, 100);
        settle();
        assertTrue(MainActivity.getDrawerLayout(activity).isDrawerOpen(drawer));
    }

    // everyday words the built-in dictionary lacks give empty results too: six in a row bring the notice
    @Test
    public void sixUnknownEverydayWordsBringTheNotice() {
        // Each word returns no rows, and each counts as one failure.
        for (String word : new String[] { "zebra", "yellow", "orange", "kite", "quick", "jump" })
            assertEquals(0, AppCore.translate(word, null, 100).size());
        settle();
        assertTrue(MainActivity.getDrawerLayout(activity).isDrawerOpen(activity.findViewById(R.id.layout_drawer_view)));
    }

    @Test
    public void lookupModes() {
        // Mode 0 returns entries matching the word: "good" first, then "good morning".
        AppSettings.setTranslationType(0);
        QueryResult single = AppCore.translate("good", null, 100);
        assertEquals("good", single.getRow(0).getField("m").toString());
        assertEquals("good morning", single.getRow(1).getField("m").toString());

        AppSettings.setTranslationType(1);
        // Mode 1 gives one row per word of "good tree gozz"; the unknown third word keeps a row
        // with an empty "w" instead of being dropped.
        QueryResult words = AppCore.translate("good tree gozz", null, 100);
        assertEquals(3, words.size());
        assertEquals("درخت", words.getRow(1).getField("w").toString());
        assertEquals("", words.getRow(2).getField("w").toString());

        AppSettings.setTranslationType(2);
        // Mode 2 needs the translation server, and none is running here, so no rows.
        assertEquals(0, AppCore.translate("good", null, 100).size());

        AppSettings.setTranslationType(0);
        // With the selected dictionary added to the active list, each row also carries its
        // dictionary in a "dict" field.
        AppCore.getTranslator().activeDictionaries.add(AppCore.getTranslator().getSelected());
        QueryResult all = AppCore.translate("water", null, 100);
        assertEquals("آب", all.getRow(0).getField("w").toString());
        assertNotNull(all.getRow(0).getField("dict"));
    }

    @Test
    public void historyListsAndRestoresLookedUpWords() throws Exception {
        // after the start-up tour has shown (it closes the footer's popup)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        type("tree");
        // Cleared so the wait below only sees an instance created by this click.
        FragmentHistory.LiveInstance = null;
        activity.findViewById(R.id.button_main_options).performClick();
        waitFor(() -> FragmentHistory.LiveInstance != null);
        FragmentHistory history = FragmentHistory.LiveInstance;
        ListView list = FragmentHistory.getHistoryList(history);
        waitFor(() -> list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The box is emptied first, so the assertion shows the history tap filled it.
        type("");
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("tree", ((EditText) activity.findViewById(R.id.editText_main_translation)).getText().toString());
        history.getView().findViewById(R.id.btn_clearHistory).performClick();
        // Clearing the history empties the list asynchronously.
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void cardMenuCopiesTheMeaning() throws Exception {
        type("water");
        waitFor(() -> results().getAdapter() != null && results().getAdapter().getItemCount() > 0);
        RecyclerView list = results();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View card = list.getChildAt(0);
        unnamed.ResultViewHolder holder = (unnamed.ResultViewHolder) list.getChildViewHolder(card);
        // Builds the card's menu listener directly instead of showing the popup.
        PopupMenu.OnMenuItemClickListener menu = cardMenu(holder);
        menu.onMenuItemClick(new RoboMenuItem(R.id.action_card_settings_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("آب", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Uses reflection to build the menu opener around the holder, then the item listener around
     * the opener, taking each class's first declared constructor.
     */
    private static PopupMenu.OnMenuItemClickListener cardMenu(unnamed.ResultViewHolder holder) throws Exception {
        java.lang.reflect.Constructor<?> opener = Class.forName("unnamed.CardMenuOpener").getDeclaredConstructors()[0];
        opener.setAccessible(true);
        Object menuOpener = opener.newInstance(holder);
        java.lang.reflect.Constructor<?> item = Class.forName("unnamed.CardMenuItemListener").getDeclaredConstructors()[0];
        item.setAccessible(true);
        return (PopupMenu.OnMenuItemClickListener) item.newInstance(menuOpener);
    }

    @Test
    public void speechSpeaksTheTextAndVoiceInputFillsTheBox() throws Exception {
        type("house");
        activity.findViewById(R.id.button_speech).performClick();
        // The speech button creates a TextToSpeech; the most recent instance holds the spoken
        // text.
        ShadowTextToSpeech tts = shadowOf(org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("house", tts.getLastSpokenText());

        FragmentMainFooter footer = MainActivity.getFooter(activity);
        Intent voice = new Intent();
        ArrayList<String> said = new ArrayList<>();
        said.add("school");
        voice.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, said);
        // Request code 101 with RESULT_OK and the results list; the first result goes into the
        // search box.
        footer.onActivityResult(101, android.app.Activity.RESULT_OK, voice);
        assertEquals("school", ((EditText) activity.findViewById(R.id.editText_main_translation)).getText().toString());
    }

    @Test
    public void usageGateSendsToBillingPastTheLimit() throws Exception {
        // A copy of the system dictionary becomes a second, separately selectable dictionary.
        File second = new File(AppCore.getExternalFilesDirectory(), "Second.obj");
        java.nio.file.Files.copy(new File(AppCore.getExternalFilesDirectory(), "System.obj").toPath(), second.toPath());
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(second.getPath(), null, 0);
        // Setting meta row 3 to "Second" makes reload list the copy under that name, which
        // indexOfDictionary then finds.
        db.execSQL("UPDATE meta SET param = ? WHERE rowid = ?", new Object[] {"Second", 3});
        db.close();
        AppCore.getTranslator().reload();
        AppCore.getTranslator().selectDictionary(AppCore.getTranslator().indexOfDictionary("Second"));
        // With the session flag off and the count at the limit, the next lookup in the selected
        // dictionary starts BillingActivity.
        AppCore.sessionFlag = false;
        AppCore.settings.usageCount = AppCore.settings.usageLimit;
        type("book");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());

        // Below the limit, the lookup starts no activity.
        AppCore.settings.usageCount = 0;
        type("tree");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
