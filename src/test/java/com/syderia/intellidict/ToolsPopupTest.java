/*
 * Robolectric tests for the options popup that MainActivity's footer opens. Setup resets the
 * static live-instance and AirService fields, waits past the start-up tour, clicks the options
 * button and waits for the tools fragment's view so it can find the pager. Teardown cancels the
 * footer's three timers and clears the static state and the syderia.server property. Tests switch
 * pages with showTab, read started services and activities from Robolectric's shadows, and build
 * the dialog activity from the intent that a tool button started.
 */
package com.syderia.intellidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.syderia.intellidict.controls.StatusNotifyingWebView;
import com.syderia.intellidict.modules.FragmentHistory;
import com.syderia.intellidict.modules.FragmentMainFooter;
import com.syderia.intellidict.modules.FragmentTools;
import com.syderia.intellidict.modules.FragmentTranslationServices;
import com.syderia.intellidict.modules.FragmentTranslationTools;
import com.syderia.intellidict.services.AirService;
import com.syderia.stubs.LocalServer;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.AppSettings;
import unnamed.WebBridge;

// The footer's options popup: the tools pager, the services switches and the translation panels.
@RunWith(AppTestRunner.class)
public class ToolsPopupTest {

    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void openThePopup() throws Exception {
        LookupTest.installSystemDictionary();
        // These statics outlive a test, so they are reset before each one; otherwise the wait
        // below could find a fragment left over from an earlier activity.
        AirService.serviceRunning = false;
        AirService.toggleButton = null;
        FragmentTools.LiveInstance = null;
        FragmentHistory.LiveInstance = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // after the start-up tour has shown (it closes the footer's popup)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.button_main_options).performClick();
        // Polls until the tools fragment exists and has a view, because the pager is looked up
        // inside that view.
        LookupTest.waitFor(() -> FragmentTools.LiveInstance != null && FragmentTools.LiveInstance.getView() != null);
        pager = (ViewPager) FragmentTools.LiveInstance.getView().findViewById(R.id.pager);
    }

    @After
    public void stopTimers() {
        FragmentMainFooter footer = MainActivity.getFooter(activity);
        // The footer's timers are cancelled here because the activity is never taken through
        // destroy in these tests.
        FragmentMainFooter.getSearchTimer(footer).cancel();
        FragmentMainFooter.getLookupTimer(footer).cancel();
        FragmentMainFooter.getHistoryTimer(footer).cancel();
        AirService.serviceRunning = false;
        AirService.toggleButton = null;
        // Cleared so that a server address set during one test does not reach the next.
        System.clearProperty("syderia.server");
    }

    private void showTab(int index) {
        // Switches without smooth scrolling, then idles so the page's fragment is built and its
        // LiveInstance points at it before the caller reads it.
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void optionsButtonShowsTheHistoryServicesToolsAndProTabs() throws Exception {
        assertTrue(FragmentMainFooter.getPopupWindow(MainActivity.getFooter(activity)).isShowing());
        // The four page titles as the app shows them, in pager order; each is trimmed before
        // comparing, so padding around a title does not matter.
        String[] titles = { "تاریخچه", "سرویس ها", "ابزارها", "حرفه ای" };
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i).toString().trim());
        // The history page is the first page, so its view must be showing before the test moves to
        // page 3.
        LookupTest.waitFor(() -> FragmentHistory.LiveInstance != null && FragmentHistory.LiveInstance.getView().isShown());
        showTab(3);
        assertNotNull(com.syderia.intellidict.modules.FragmentTranslationPro.LiveInstance.getView());
    }

    // the AirService start requests waiting in the queue (other services start with the app)
    private static java.util.List<Intent> airStarts() {
        java.util.List<Intent> starts = new java.util.ArrayList<>();
        Intent next;
        // Drains the whole queue and drops starts of other services, so a later call sees only
        // starts made after this one.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
            if (AirService.class.getName().equals(next.getComponent().getClassName())) starts.add(next);
        return starts;
    }

    @Test
    public void airSwitchStartsTheFloatingHeadOnlyOnce() {
        showTab(1);
        CompoundButton air = (CompoundButton) FragmentTranslationServices.LiveInstance.getView().findViewById(R.id.switch_air);
        // Checking the switch must queue exactly one AirService start.
        air.setChecked(true);
        java.util.List<Intent> starts = airStarts();
        assertEquals(1, starts.size());
        // The service is built from that start intent and run once, so the air-service setting
        // reads true afterwards.
        ServiceController<AirService> service = Robolectric.buildService(AirService.class, starts.get(0)).create().startCommand(0, 1);
        assertTrue(AppSettings.isAirService());

        // the services page is built again (its switch is set from the setting): no second head
        showTab(3);
        showTab(1);
        // After the page is rebuilt, its switch comes back checked from the setting, and setting
        // it must not queue another start.
        assertTrue(((CompoundButton) FragmentTranslationServices.LiveInstance.getView().findViewById(R.id.switch_air)).isChecked());
        assertEquals(0, airStarts().size());
        service.destroy();
    }

    /**
     * Opens the tools page and clicks a tool button. The next started activity must be the dialog
     * host whose "fragment" extra names the translation panel; its intent is returned so a test
     * can build that host.
     */
    private Intent clickTool(int button) {
        showTab(2);
        FragmentTranslationTools.LiveInstance.getView().findViewById(button).performClick();
        Intent panel = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.syderia.intellidict.modules.FragmentTranslationPanel", panel.getStringExtra("fragment"));
        return panel;
    }

    @Test
    public void clipboardPanelLinksTheCopiedWordsAndClosesWhenTheClipboardIsEmpty() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text holds an accented letter and a percent sign, which the page has to carry
        // through unchanged.
        clipboard.setText("good book café 50%");
        Intent panel = clickTool(R.id.button_transpanel);
        // Without a "texttrans" extra the panel takes its words from the clipboard.
        assertFalse(panel.hasExtra("texttrans"));
        FragmentDialogActivity host = Robolectric.buildActivity(FragmentDialogActivity.class, panel).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) host.findViewById(R.id.trans_panel);
        // the page goes as base64, so an entity's '#' and a '%' reach it whole
        String html = new String(android.util.Base64.decode(shadowOf(page).getLastLoadData().data, 0), StandardCharsets.UTF_8);
        // Each word ends up as a link's text, and the accented letter appears as the numeric
        // entity &#233;.
        assertTrue(html, html.contains("'>good") && html.contains("'>book") && html.contains("'>caf&#233;") && html.contains("'>50%"));
        assertFalse(host.isFinishing());

        // A whitespace-only clipboard counts as empty: a host built again from the same intent
        // finishes at once.
        clipboard.setText(" ");
        FragmentDialogActivity empty = Robolectric.buildActivity(FragmentDialogActivity.class, panel).setup().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void textPanelTranslatesThroughTheTranslationServer() throws Exception {
        // Local translation server, stopped in the finally block even when an assertion fails.
        LocalServer server = LookupTest.startTranslationServer();
        try {
            Intent panel = clickTool(R.id.button_texttrans);
            FragmentDialogActivity host = Robolectric.buildActivity(FragmentDialogActivity.class, panel).setup().get();
            host.findViewById(R.id.button_googletrans).performClick();
            ((EditText) host.findViewById(R.id.txt_translation_box)).setText("good book");
            host.findViewById(R.id.btn_trans).performClick();
            EditText result = (EditText) host.findViewById(R.id.txt_result_box);
            // Waits for the result box to show the expected translation; the progress indicator
            // must then be hidden.
            LookupTest.waitFor(() -> result.getText().toString().equals("خوب کتاب"));
            assertEquals(View.GONE, host.findViewById(R.id.progress).getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void webTranslatorShowsTheErrorPageWhoseRetryLoadsItAgain() throws Exception {
        Intent panel = clickTool(R.id.button_texttrans);
        FragmentDialogActivity host = Robolectric.buildActivity(FragmentDialogActivity.class, panel).setup().get();
        host.findViewById(R.id.button_bingtrans).performClick();
        StatusNotifyingWebView web = (StatusNotifyingWebView) host.findViewById(R.id.trans_panel);
        // The last base-URL load is kept so the retry below can be shown to make a new one.
        Object page = shadowOf(web).getLastLoadDataWithBaseURL();
        // Reporting status 0 through the view's status callback makes the view load the bundled
        // error page.
        StatusNotifyingWebView.getStatusCallback(web).onStatusChanged(0);
        assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());
        String html = new String(host.getAssets().open("error.html").readAllBytes(), StandardCharsets.UTF_8);
        // The error page's button calls trayAgain on the HtmlViewer bridge, which the next step
        // calls directly.
        assertTrue(html, html.contains("onclick=\"window.HtmlViewer.trayAgain()\""));

        ((WebBridge) shadowOf(web).getJavascriptInterface("HtmlViewer")).trayAgain();
        shadowOf(Looper.getMainLooper()).idle();
        // A different load record proves a fresh load, and its base URL shows the translator page
        // was loaded again.
        assertNotSame(page, shadowOf(web).getLastLoadDataWithBaseURL());
        assertEquals("http://www.bing.com/translator/", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
    }

    // the page reports the WebView's error page on the bridge's thread: the error page loads on the UI thread
    @Test
    public void webTranslatorErrorPageReportedByThePageLoadsOnTheUiThread() throws Exception {
        FragmentDialogActivity host = Robolectric.buildActivity(FragmentDialogActivity.class, clickTool(R.id.button_texttrans)).setup().get();
        StatusNotifyingWebView web = (StatusNotifyingWebView) host.findViewById(R.id.trans_panel);
        WebBridge bridge = (WebBridge) shadowOf(web).getJavascriptInterface("HtmlViewer");
        // The bridge is called on its own thread and joined. Nothing is loaded until the main
        // looper idles, which shows the load was posted to the UI thread.
        Thread bridgeThread = new Thread(() -> bridge.showHTML("<html>Web page not available</html>"));
        bridgeThread.start();
        bridgeThread.join();
        assertNull(shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());
    }
}
