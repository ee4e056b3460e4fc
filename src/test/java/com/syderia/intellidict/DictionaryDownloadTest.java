/*
 * Exercises the drawer's download tab end to end against a LocalServer. Before each test, sample
 * archives are built into a temp folder by a Python script and served from there, and the server's
 * URL reaches the app through the "syderia.server" system property. The static list cache and busy
 * flag are reset, and credits are saved. openDownloadTab switches tabs and polls until the
 * server's rows appear. Tests click DownloadView rows, then poll translator and settings state
 * with waitFor until the download, install or delete has finished.
 */
package com.syderia.intellidict;

import static com.syderia.intellidict.LookupTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.syderia.intellidict.controls.DownloadView;
import com.syderia.intellidict.modules.FragmentDictionaryDownload;
import com.syderia.intellidict.modules.FragmentMainFooter;
import com.syderia.stubs.LocalServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppCore;
import unnamed.DictionaryDownloadTask;
import unnamed.Download;
import unnamed.DownloadManager;

// The drawer's download tab against the local server: list, download + install, delete, resume,
// a server error and the licence gate.
@RunWith(AppTestRunner.class)
public class DictionaryDownloadTest {

    /**
     * Must match the title the served archive lists and the translator registers after install.
     */
    private static final String TITLE = "Travel English To Persian";

    private LocalServer server;
    private File served;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startServerAndApp() throws Exception {
        LookupTest.installSystemDictionary();
        File root = Files.createTempDirectory("dics").toFile();
        makeSample(root.getPath());
        // The archive the server hands out. Tests overwrite or delete it to change what the server
        // answers.
        served = new File(root, "dics/Travel.zip");
        server = new LocalServer(root).start();
        // The app reads the server address from this property, and stop clears it.
        System.setProperty("syderia.server", server.url());
        // Both are static. Left over from an earlier test, they would show an old list or block
        // the row buttons.
        FragmentDictionaryDownload.setItems(null);
        DownloadView.setBusy(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        AppCore.sessionFlag = false;
        // Saved so the app reads these values. With downloadStatus 0 a click downloads; the
        // billing test sets it to 3 instead.
        AppCore.settings.trialExpired = 0;
        AppCore.settings.downloadStatus = 0;
        AppCore.settings.dictionaryCredits = 3;
        AppCore.settings.save(activity);
    }

    private static void makeSample(String... args) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList("python3", "tools/make_sample_dicts.py"));
        command.addAll(Arrays.asList(args));
        // inheritIO shows the script's output, and any non-zero exit fails the test.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    @After
    public void stop() {
        FragmentMainFooter footer = MainActivity.getFooter(activity);
        // The footer's timers are cancelled so they cannot fire after the activity and server are
        // gone.
        FragmentMainFooter.getSearchTimer(footer).cancel();
        FragmentMainFooter.getLookupTimer(footer).cancel();
        FragmentMainFooter.getHistoryTimer(footer).cancel();
        server.stop();
        System.clearProperty("syderia.server");
    }

    private ListView openDownloadTab() throws Exception {
        return openDownloadTab(1, TITLE);
    }

    // the tab once it lists the server's rows (the first one titled so), not the installed ones
    private ListView openDownloadTab(int rows, String firstTitle) throws Exception {
        MainActivity.getTabHost(activity).setCurrentTabByTag("download");
        // Runs the pending tab transaction, so the fragment exists before findFragmentByTag.
        activity.getSupportFragmentManager().executePendingTransactions();
        FragmentDictionaryDownload tab = (FragmentDictionaryDownload) activity.getSupportFragmentManager().findFragmentByTag("download");
        ListView list = FragmentDictionaryDownload.getListView(tab);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows
                && firstTitle.equals(row(list).titleLabel.getText().toString()));
        return list;
    }

    private static DownloadView row(ListView list) {
        return row(list, 0);
    }

    private static DownloadView row(ListView list, int position) {
        // Builds the row's view afresh through the adapter, with no view to recycle, and returns
        // the DownloadView inside it.
        return (DownloadView) list.getAdapter().getView(position, null, list).findViewById(R.id.downloadview_dict);
    }

    private void waitForInstall(DownloadView row) throws Exception {
        // Waits for both conditions: the dictionary is registered and downloadStatus is 1.
        waitFor(() -> AppCore.getTranslator().indexOfDictionary(TITLE) >= 0 && AppCore.settings.downloadStatus == 1);
        // the install task keeps its dialog up for two seconds; let it end inside this test
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private String meaningOfHotel() {
        // The dictionary is selected first, so the lookup reads its table rather than the system
        // dictionary's.
        AppCore.getTranslator().selectDictionary(AppCore.getTranslator().indexOfDictionary(TITLE));
        return AppCore.translate("hotel", null, 100).getRow(0).getField("w").toString();
    }

    @Test
    public void downloadedDictionaryLooksWordsUpAndDeleteRemovesIt() throws Exception {
        ListView list = openDownloadTab();
        row(list).downloadButton.performClick();
        waitForInstall(row(list));
        // The expected Persian meaning proves the installed dictionary answers lookups.
        assertEquals("هتل", meaningOfHotel());

        DownloadView installed = row(list);
        // The row is clicked only after its button shows the label for an installed dictionary, so
        // this click deletes.
        waitFor(() -> installed.downloadButton.getText().toString().equals("حذف"));
        installed.downloadButton.performClick();
        waitFor(() -> AppCore.getTranslator().indexOfDictionary(TITLE) < 0);
        // Deleting removes the unpacked Travel.obj, not just the translator entry.
        assertFalse(new File(AppCore.getExternalFilesDirectory(), "Travel.obj").exists());
    }

    @Test
    public void pausedDownloadResumesFromWhereItStopped() throws Exception {
        ListView list = openDownloadTab();
        byte[] whole = Files.readAllBytes(served.toPath());
        // 300 bytes were saved before the pause; the server's copy now has other first bytes,
        // so only a download that asks for the rest gives a working dictionary
        Files.write(new File(AppCore.getExternalFilesDirectory(), "Travel.zip").toPath(), Arrays.copyOf(whole, 300));
        byte[] changed = whole.clone();
        // If the download restarted from byte 0, the first 300 bytes would be zeros and the unzip
        // would fail.
        Arrays.fill(changed, 0, 300, (byte) 0);
        Files.write(served.toPath(), changed);
        DownloadView download = row(list);
        // Pause, then download again, so the row resumes from the 300 bytes on disk.
        download.findViewById(R.id.btn_pause).performClick();
        download.downloadButton.performClick();
        waitForInstall(download);
        assertEquals("هتل", meaningOfHotel());
    }

    @Test
    public void serverErrorIsShownAndNothingIsKept() throws Exception {
        ListView list = openDownloadTab();
        // Kept in memory, because deleting the file makes the server answer "Not found", and it is
        // written back later.
        byte[] archive = java.nio.file.Files.readAllBytes(served.toPath());
        served.delete();
        DownloadView download = row(list);
        download.downloadButton.performClick();
        // The start layout reappears once the failed download has ended.
        waitFor(() -> download.startLayout.getVisibility() == View.VISIBLE);
        Intent message = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageDialogActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("Not found", message.getStringExtra("restxt"));
        // No partial archive is left behind.
        assertFalse(new File(AppCore.getExternalFilesDirectory(), "Travel.zip").exists());
        assertTrue(AppCore.getTranslator().indexOfDictionary(TITLE) < 0);

        // the failed download does not block the next one
        java.nio.file.Files.write(served.toPath(), archive);
        download.downloadButton.performClick();
        waitFor(() -> AppCore.getTranslator().indexOfDictionary(TITLE) >= 0);
    }

    // an archive that does not unzip is reported as a failed install, not as installed
    @Test
    public void archiveThatDoesNotUnzipIsReportedAsFailed() throws Exception {
        ListView list = openDownloadTab();
        // 5000 zero bytes, which the server delivers in full but which cannot be unzipped.
        Files.write(served.toPath(), new byte[5000]);
        DownloadView download = row(list);
        download.downloadButton.performClick();
        // downloadStatus returns to 1 even on failure, so the test waits on it together with the
        // dialog closing.
        waitFor(() -> AppCore.settings.downloadStatus == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("خطایی در نصب پایگاه لغات پیش آمده", download.titleLabel.getText().toString());
        assertTrue(AppCore.getTranslator().indexOfDictionary(TITLE) < 0);
    }

    // the list still loads when it arrives after the user has left the screen
    @Test
    public void listLoadedAfterTheScreenIsLeftIsKept() throws Exception {
        openDownloadTab();
        FragmentDictionaryDownload tab = (FragmentDictionaryDownload) activity.getSupportFragmentManager().findFragmentByTag("download");
        // The activity is destroyed before the task runs, and the cache is cleared, so the items
        // must come from the task alone.
        controller.pause().stop().destroy();
        FragmentDictionaryDownload.setItems(null);
        DictionaryDownloadTask task = new DictionaryDownloadTask(tab);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // get blocks for up to 30 seconds and expects the task to report true.
        assertEquals(true, task.get(30, TimeUnit.SECONDS));
        assertEquals(TITLE, FragmentDictionaryDownload.getItems()[0].title);
    }

    // a row given its running download again tells the download's and the row's listeners once each
    @Test
    public void runningDownloadGivenAgainIsToldOnceWhenFinished() throws Exception {
        // A download built directly, with no row or tab involved.
        Download download = new DownloadManager(activity, AppCore.getExternalFilesDirectory()).createDownload(TITLE, "", server.url() + "/dics/Travel.zip");
        int[] told = new int[2];
        download.finishedListener = (path, event) -> told[0]++;
        DownloadView row = new DownloadView(activity);
        row.setOnDownloadFinishedListener((path, event) -> told[1]++);
        // Given twice, the second time while marked "started", the state in which a row takes over
        // a running download.
        row.setDownload(download);
        download.status = "started";
        row.setDownload(download);
        // Fires the download's current listener once, as a finished download would.
        download.finishedListener.onDownloadFinished(download.getPath(), download);
        // Each count must be exactly 1: neither listener was lost, and neither ran twice.
        assertArrayEquals(new int[] {1, 1}, told);
    }

    @Test
    public void withoutCreditsTheDownloadSendsToBilling() throws Exception {
        // A downloadStatus of 3 makes the download button open the billing screen instead of
        // downloading.
        AppCore.settings.downloadStatus = 3;
        ListView list = openDownloadTab();
        DownloadView download = row(list);
        download.downloadButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());
        // The row stays "stopped" and is not left busy, so other rows are not blocked.
        assertEquals("stopped", DownloadView.getDownload(download).status);
        assertFalse(DownloadView.isBusy());
    }

    // rows drawn together, deleted one after the other, remove exactly their own dictionaries
    @Test
    public void twoRowsDeletedOneAfterTheOtherRemoveThoseDictionaries() throws Exception {
        // The temp root, the parent of the "dics" folder.
        File root = served.getParentFile().getParentFile();
        makeSample(root.getPath(), "Animals", "Animals English To Persian");
        makeSample(root.getPath(), "Medical", "Medical English To Persian");
        File folder = new File(AppCore.getExternalFilesDirectory());
        for (File zip : new File(root, "dics").listFiles()) {
            File copy = new File(folder, zip.getName());
            Files.copy(zip.toPath(), copy.toPath());
            // Each archive is copied and unpacked by hand, so all three dictionaries are installed
            // before the tab opens.
            assertTrue(AppCore.unzip(copy.getPath(), folder.getPath()));
        }
        // The translator only sees the new .obj files after a reload.
        AppCore.getTranslator().reload();
        // Three rows are expected, with Animals first.
        ListView list = openDownloadTab(3, "Animals English To Persian");
        DownloadView animals = row(list, 0), medical = row(list, 1);
        // Both rows already show the installed state, so each click deletes its own dictionary.
        animals.downloadButton.performClick();
        medical.downloadButton.performClick();
        assertFalse(new File(folder, "Animals.obj").exists());
        assertFalse(new File(folder, "Medical.obj").exists());
        assertTrue(new File(folder, "Travel.obj").exists());
        // Travel and System stay, showing that each deletion removed only its row's dictionary.
        assertTrue(new File(folder, "System.obj").exists());
    }
}
