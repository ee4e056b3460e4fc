/*
 * Robolectric tests for the preference screens, each hosted in FragmentDialogActivity, which loads
 * the fragment class named in its "fragment" extra. The speech speed test opens the general screen
 * twice per spinner position, once to choose and once to check the restored choice. The plugin
 * tests share the server field: openWithPlugin starts a LocalServer over a temporary downloads
 * folder and points the app at it through the syderia.server system property, and
 * downloadAndHandOn waits for each Download to pick up that address. stopServer runs after every
 * test, so neither the server nor the property reaches the next test.
 */
package com.syderia.intellidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.syderia.intellidict.controls.DownloadView;
import com.syderia.intellidict.modules.FragmentGeneralPreferences;
import com.syderia.intellidict.modules.FragmentMainFooter;
import com.syderia.intellidict.modules.FragmentOcrPreferences;
import com.syderia.stubs.LocalServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import unnamed.AppCore;
import unnamed.AppSettings;
import unnamed.DictionaryLoader;
import unnamed.Download;

// The rules of the preference screens.
@RunWith(AppTestRunner.class)
public class PreferenceScreensTest {

    /**
     * Null in tests that do not open a plugin screen, which is why stopServer checks it.
     */
    private LocalServer server;

    @Before
    public void settings() throws Exception {
        LookupTest.installSystemDictionary();
    }

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
        System.clearProperty("syderia.server");
    }

    private static Spinner openSpeechSpeed() {
        // The screen to host is chosen only by the fragment class name in this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentDialogActivity.class)
                .putExtra("fragment", "com.syderia.intellidict.modules.FragmentGeneralPreferences");
        FragmentDialogActivity screen = Robolectric.buildActivity(FragmentDialogActivity.class, intent).setup().get();
        // Idling the main looper lets posted work fill the spinner and restore its saved position.
        shadowOf(Looper.getMainLooper()).idle();
        return (Spinner) screen.findViewById(R.id.spinner_speechSpeed);
    }

    // the spinner reads 1x, 0.5x, 1.5x, 0.1x, 2x; a chosen speed is saved and shown again on the next visit
    @Test
    public void speechSpeedChoiceIsSavedAndShownAgain() {
        // One speed per spinner position; for example, position 3 must save 0.1 and reopen at
        // position 3.
        float[] speeds = { 1.0f, 0.5f, 1.5f, 0.1f, 2.0f };
        for (int position = 0; position < speeds.length; position++) {
            Spinner speed = openSpeechSpeed();
            speed.setSelection(position);
            // The selection listener runs through the looper, so the test idles before reading the
            // saved speed.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(speeds[position], AppSettings.getSpeechSpeed(), 0.001f);

            // A fresh screen proves the position comes back from the saved speed, not from the old
            // spinner.
            Spinner again = openSpeechSpeed();
            assertEquals(position, again.getSelectedItemPosition());
            assertEquals(speeds[position], AppSettings.getSpeechSpeed(), 0.001f);
        }
    }

    private static FragmentDialogActivity openFromDrawer(MainActivity main, int control, String fragment) {
        // The drawer control only starts an intent, so the test checks its fragment name and then
        // builds the screen from it.
        main.findViewById(control).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(fragment, opened.getStringExtra("fragment"));
        FragmentDialogActivity screen = Robolectric.buildActivity(FragmentDialogActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    // each settings screen opens from its drawer control, and a change there counts from the next lookup
    @Test
    public void settingsScreensOpenFromTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentDialogActivity general = openFromDrawer(main, R.id.button_drawer_general_settings,
                "com.syderia.intellidict.modules.FragmentGeneralPreferences");
        general.findViewById(R.id.radio_WordByWord).performClick();
        // In word-by-word mode, three input words give three results.
        assertEquals(3, AppCore.translate("good tree gozz", null, 100).size());

        FragmentDialogActivity intelligence = openFromDrawer(main, R.id.button_drawer_intelligence_settings,
                "com.syderia.intellidict.modules.FragmentIntelligencePreferences");
        // Show-type is set to true first, so the assertion sees the dialog radio turning it off.
        AppSettings.setShowType(true);
        intelligence.findViewById(R.id.radio_dialog).performClick();
        assertFalse(AppSettings.isShowType());

        FragmentMainFooter footer = MainActivity.getFooter(main);
        // The footer's search, lookup and history timers are cancelled so that their scheduled
        // tasks do not keep running after the test.
        FragmentMainFooter.getSearchTimer(footer).cancel();
        FragmentMainFooter.getLookupTimer(footer).cancel();
        FragmentMainFooter.getHistoryTimer(footer).cancel();
    }

    // serves the plugin file named in the local server's config and opens the screen that offers it
    private FragmentDialogActivity openWithPlugin(String fragment, String file) throws Exception {
        File root = Files.createTempDirectory("plugins").toFile();
        new File(root, "downloads").mkdirs();
        // A 50000-byte file of zeros under downloads/ is what the server hands out for this
        // plugin.
        Files.write(new File(root, "downloads/" + file).toPath(), new byte[50000]);
        server = new LocalServer(root).start();
        System.setProperty("syderia.server", server.url());
        AppCore.sessionFlag = false;
        AppCore.settings = new DictionaryLoader().load(RuntimeEnvironment.getApplication());
        // The busy flag is static, so it is reset to keep state from an earlier test out of this
        // screen.
        DownloadView.setBusy(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentDialogActivity.class)
                .putExtra("fragment", fragment);
        return Robolectric.buildActivity(FragmentDialogActivity.class, intent).setup().get();
    }

    private static String address(Download download) throws Exception {
        // Download keeps its address in a private url field, so reflection is used to read it.
        java.lang.reflect.Field url = Download.class.getDeclaredField("url");
        url.setAccessible(true);
        return (String) url.get(download);
    }

    // once the screen has the server's address, the row downloads the file with a filling bar and
    // hands it on: without the install permission the folder holding it is opened with the message
    private void downloadAndHandOn(Download download, DownloadView row, String message) throws Exception {
        // The screen fetches the server's address after opening, so the test waits until the
        // download's url starts with the local server's url before clicking.
        LookupTest.waitFor(() -> address(download).startsWith(server.url()));
        row.downloadButton.performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        LookupTest.waitFor(() -> app.peekNextStartedActivity() != null);
        // The bar must read 100 by the time the first activity is started after the download.
        assertEquals(100, row.progressBar.getProgress());
        // Two activities follow, in order: a message carrying the text in its "restxt" extra, then
        // a view of the folder, with type resource/folder and the saved file's parent path as its
        // data.
        assertEquals(message, app.getNextStartedActivity().getStringExtra("restxt"));
        Intent folder = app.getNextStartedActivity();
        assertEquals("resource/folder", folder.getType());
        assertEquals(new File(download.getPath()).getParent(), folder.getData().toString());
        assertTrue(apk(download).exists());
    }

    // the saved .zip renamed to .apk in its own folder
    private static File apk(Download download) {
        File zip = new File(download.getPath());
        // The whole name is lowercased before ".zip" is replaced; for example, OcrPlugin.zip
        // becomes ocrplugin.apk in the same folder.
        return new File(zip.getParent(), zip.getName().toLowerCase().replace(".zip", ".apk"));
    }

    @Test
    public void ocrPluginDownloadIsHandedOn() throws Exception {
        FragmentDialogActivity screen = openWithPlugin("com.syderia.intellidict.modules.FragmentOcrPreferences", "OcrPlugin.zip");
        // The hosted fragment is the first one in the support fragment manager.
        FragmentOcrPreferences ocr = (FragmentOcrPreferences) screen.getSupportFragmentManager().getFragments().get(0);
        downloadAndHandOn(ocr.ocrDownload, (DownloadView) screen.findViewById(R.id.downloadView_ocr),
                screen.getString(R.string.ocr_pref_dl_msg));
    }

    @Test
    public void speechDataDownloadIsHandedOn() throws Exception {
        FragmentDialogActivity screen = openWithPlugin("com.syderia.intellidict.modules.FragmentGeneralPreferences",
                "Speech_Synthesis_Data_Installer.zip");
        FragmentGeneralPreferences general = (FragmentGeneralPreferences) screen.getSupportFragmentManager().getFragments().get(0);
        downloadAndHandOn(general.langDownload, (DownloadView) screen.findViewById(R.id.downloadView2),
                screen.getString(R.string.apk_dl_finished_alert));
    }

    // a speech plugin already saved, or saved now, is renamed to .apk in its own folder
    @Test
    public void speechPluginsAreRenamedInTheirFolder() throws Exception {
        FragmentDialogActivity screen = openWithPlugin("com.syderia.intellidict.modules.FragmentGeneralPreferences", "google_tts.zip");
        FragmentGeneralPreferences general = (FragmentGeneralPreferences) screen.getSupportFragmentManager().getFragments().get(0);
        DownloadView engine = (DownloadView) screen.findViewById(R.id.downloadView1);
        AppCore.sessionFlag = true;
        LookupTest.waitFor(() -> address(general.ttsDownload).startsWith(server.url()));
        // Ten bytes are written at both download paths, so each plugin counts as already saved
        // before its button is clicked.
        for (Download download : new Download[] {general.ttsDownload, general.langDownload})
            Files.write(new File(download.getPath()).toPath(), new byte[10]);
        engine.downloadButton.performClick();
        ((DownloadView) screen.findViewById(R.id.downloadView2)).downloadButton.performClick();
        // No wait is needed here, because the renamed files must exist as soon as the clicks
        // return.
        assertTrue(apk(general.ttsDownload).exists() && apk(general.langDownload).exists());
        apk(general.ttsDownload).delete();
        // After the .apk is deleted, a new click must produce it again, so this time the test
        // waits for the file to reappear.
        engine.downloadButton.performClick();
        LookupTest.waitFor(() -> apk(general.ttsDownload).exists());
    }
}
