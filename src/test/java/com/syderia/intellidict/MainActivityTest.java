/*
 * Robolectric tests that drive the main screen through launch, the drawer's dictionary list, the
 * first-run install, backup and restore, the floating menu and the rating result. The checks read
 * static state shared across the app (AppCore.currentActivity, AppCore.settings,
 * FragmentDicSelectionList.list), so each test reads it only after its own activity is set up.
 * startWithTwoDictionaries prepares the dictionary files before the activity is built, so that the
 * screen finds two entries when it starts.
 */
package com.syderia.intellidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syderia.intellidict.modules.FragmentDicSelectionList;
import com.syderia.intellidict.services.DicompressService;
import com.syderia.intellidict.wordbook.WordBookActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppCore;
import unnamed.AppSettings;
import unnamed.PersianDictionary;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherIntentStartsTheMainScreen() {
        // The intent comes from the package manager, so the test checks the manifest's launcher
        // entry rather than naming MainActivity directly.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertTrue(launcher.getComponent().getClassName().endsWith(".MainActivity"));
        // setup() drives the activity through create, start and resume, so the views below already
        // exist.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        assertTrue(activity.toolbar instanceof Toolbar);
        assertTrue(activity.findViewById(R.id.editText_main_translation) instanceof EditText);
        assertNotNull(activity.findViewById(R.id.trans_result_list));
        assertNotNull(MainActivity.getDrawerToggle(activity));
        // Checked by identity: the activity must register itself, not a copy.
        assertTrue(AppCore.currentActivity == activity);
    }

    /**
     * Copies the installed System.obj to Second.obj and sets the param of meta row 3 in the copy
     * to "Second", which the drawer test later reads back as the subtitle and as the active
     * dictionary.
     */
    private static MainActivity startWithTwoDictionaries() throws Exception {
        LookupTest.installSystemDictionary();
        File folder = new File(AppCore.getExternalFilesDirectory());
        Files.copy(new File(folder, "System.obj").toPath(), new File(folder, "Second.obj").toPath());
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                new File(folder, "Second.obj").getPath(), null, 0);
        // The database is closed before the activity is built, so the activity reads the changed
        // copy.
        db.execSQL("UPDATE meta SET param = ? WHERE rowid = ?", new Object[] {"Second", 3});
        db.close();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void drawerListSelectsADictionary() throws Exception {
        MainActivity activity = startWithTwoDictionaries();
        // The list is a static field that is filled during setup, so it is read only after
        // startWithTwoDictionaries returns.
        ListView list = FragmentDicSelectionList.list;
        assertEquals(2, list.getAdapter().getCount());
        // getView builds the row the click needs, and position 1 with id 1 picks the second entry,
        // the copy named "Second".
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("Second", AppCore.getTranslator().getSelected().subtitle);
        // Both the live translator and the saved setting must follow the choice.
        assertEquals("Second", AppSettings.getActiveDictionary());
    }

    // the first-run install dialog ends over the main screen, which comes back with System listed
    @Test
    public void drawerListsTheSystemDictionaryRightAfterTheFirstRunInstall() throws Exception {
        LookupTest.installSystemDictionary();
        File system = new File(AppCore.getExternalFilesDirectory(), "System.obj");
        // With System.obj deleted, the main screen starts with an empty list and starts the
        // install dialog instead.
        system.delete();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, FragmentDicSelectionList.list.getAdapter().getCount());
        Intent dialog = shadowOf(main.get()).getNextStartedActivity();
        // The main screen is paused so that resuming it later acts like returning from the dialog.
        main.pause();
        FragmentDialogActivity host = Robolectric.buildActivity(FragmentDialogActivity.class, dialog).setup().get();
        host.findViewById(R.id.btn_install).performClick();
        // The install click only queues the service intent, so the test builds the service from
        // that intent and runs startCommand with flags 0 and start id 1.
        Robolectric.buildService(DicompressService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        LookupTest.waitFor(() -> host.isFinishing());
        // Resuming must refill the list: the count goes from 0 to 1, and the single item is the
        // installed system dictionary.
        main.resume();
        assertEquals(1, FragmentDicSelectionList.list.getAdapter().getCount());
        assertEquals("System Dictionary", ((PersianDictionary) FragmentDicSelectionList.list.getAdapter().getItem(0)).subtitle);
    }

    @Test
    public void backupAndRestoreCopyTheUserDictionaries() throws Exception {
        MainActivity activity = startWithTwoDictionaries();
        File backup = new File(AppCore.getStorageDirectory(), "Dics");
        MainActivity.backupDics(activity);
        // The backup runs while the progress dialog is shown, so the test waits until the dialog
        // is hidden before checking files.
        LookupTest.waitFor(() -> !MainActivity.getProgressDialog(activity).isShowing());
        assertTrue(new File(backup, "Second.obj").exists());
        // Only user dictionaries are copied: Second.obj is in the backup and System.obj is not.
        assertFalse(new File(backup, "System.obj").exists());

        File second = new File(AppCore.getExternalFilesDirectory(), "Second.obj");
        // Deleting the live copy proves that the restore, not the earlier state, brings it back.
        second.delete();
        MainActivity.restoreDics(activity);
        LookupTest.waitFor(() -> !MainActivity.getProgressDialog(activity).isShowing());
        assertTrue(second.exists());
    }

    @Test
    public void floatingMenuOpensTheWordBooks() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View workbook = activity.findViewById(R.id.fab_workbook);
        // The wordbook button stays hidden until the floating menu's add button expands the menu.
        assertEquals(View.GONE, workbook.getVisibility());
        MainActivity.getFabMenu(activity).getAddButton().performClick();
        assertEquals(View.VISIBLE, workbook.getVisibility());
        workbook.performClick();
        assertEquals(WordBookActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Starting the wordbook screen also collapses the menu again.
        assertEquals(View.GONE, workbook.getVisibility());
    }

    @Test
    public void starRatingGrantsTheGiftCredits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int credits = AppCore.settings.dictionaryCredits;
        // ACTION_EDIT only gives Robolectric a started activity to answer; request code 24 is the
        // one whose OK result the activity turns into credits.
        activity.startActivityForResult(new Intent(Intent.ACTION_EDIT), 24);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK, new Intent());
        // The settings are reloaded from storage, so the gain must be saved and not only held in
        // memory; for example, 10 credits before must read 16 after.
        assertEquals(credits + 6, AppCore.settings.load(activity).dictionaryCredits);
        assertTrue(AppSettings.isGiftPackage());
    }
}
