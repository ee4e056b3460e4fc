package com.syderia.intellidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syderia.IntelliDictBrowser.ui.activities.IntelliBrowserActivity;
import com.syderia.IntelliDictBrowser.ui.components.CustomWebView;
import com.syderia.IntelliDictBrowser.ui.views.PhoneUrlBar;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSettings;
import unnamed.BrowserJsBridge;
import unnamed.BrowserWebViewClient;
import unnamed.SslPrefs;

// The web dictionary: pages are served rewritten so that a tapped word is looked up.
@RunWith(AppTestRunner.class)
public class WebDictBrowserTest {

    /**
     * A null URL starts the browser without intent data. Idling the main looper afterwards runs
     * the posted start-up work, such as the first load, before the test reads the tab.
     */
    private static IntelliBrowserActivity start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntelliBrowserActivity.class);
        if (url != null) intent.setData(Uri.parse(url));
        IntelliBrowserActivity activity = Robolectric.buildActivity(IntelliBrowserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static BrowserWebViewClient client(CustomWebView tab) {
        // The client is read from the shadow because the tab is checked through the exact client
        // instance it holds.
        return (BrowserWebViewClient) shadowOf(tab).getWebViewClient();
    }

    /**
     * Copies the whole response stream into memory and decodes it as UTF-8; it needs a non-null
     * response with data.
     */
    private static String body(WebResourceResponse response) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        response.getData().transferTo(out);
        return out.toString("UTF-8");
    }

    // a request of the given method, as the WebView hands it to the client
    private static final class Request implements WebResourceRequest {
        private final String url;
        private final String method;
        Request(String url, String method) { this.url = url; this.method = method; }
        @Override public Uri getUrl() { return Uri.parse(url); }
        @Override public boolean isForMainFrame() { return true; }
        @Override public boolean isRedirect() { return false; }
        @Override public boolean hasGesture() { return false; }
        @Override public String getMethod() { return method; }
        @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    }

    // a long page on 127.0.0.1 that shows the cookie it was sent
    private static HttpServer serveCookiePage() throws Exception {
        // Port 0 lets the system pick a free port, which tests read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page", exchange -> {
            // The Cookie header is echoed into the page; with no cookie, string concatenation
            // writes "null".
            String line = "<p>cookie " + exchange.getRequestHeaders().getFirst("Cookie") + "</p>";
            // The same line repeated 1000 times makes a large body.
            byte[] page = ("<html><body>" + String.join("", Collections.nCopies(1000, line)) + "</body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(page); }
        });
        server.start();
        return server;
    }

    @Test
    public void startPageComesFromTheAsset() throws Exception {
        CustomWebView tab = start(null).getCurrentTab();
        assertEquals("http://intelli.web", shadowOf(tab).getLastLoadedUrl());
        // The start address is served from the bundled asset through interception rather than from
        // the network.
        String html = body(client(tab).shouldInterceptRequest(tab, "http://intelli.web"));
        assertTrue(html, html.contains("Web Dictionary"));
    }

    @Test
    public void fetchedPageIsRewrittenAndMediaIsLeftAlone() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page", exchange -> {
            byte[] page = "<html><body><p>hello world</p><a href='x'>link</a></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(page); }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
            CustomWebView tab = start(url).getCurrentTab();
            assertEquals(url, shadowOf(tab).getLastLoadedUrl());
            String html = body(client(tab).shouldInterceptRequest(tab, url));
            // Text is wrapped in spans so that words can be tapped, while a link keeps its text.
            assertTrue(html, html.contains("<span>hello world</span>"));
            assertTrue(html, html.contains(">link</a>"));
            // A media request gets a null response, which leaves it to the WebView.
            assertNull(client(tab).shouldInterceptRequest(tab, url + "/a.png"));
        } finally {
            server.stop(0);
        }
    }

    // a posted form is left to the WebView; a page fetched again carries the WebView's cookies
    @Test
    public void onlyGetRequestsAreFetchedAgainAndWithTheCookies() throws Exception {
        HttpServer server = serveCookiePage();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
            CustomWebView tab = start(url).getCurrentTab();
            // The cookie is set in the WebView's cookie store after start-up. The POST must return
            // null, and the GET fetched again must echo "session=abc" inside a span.
            CookieManager.getInstance().setCookie(url, "session=abc");
            assertNull(client(tab).shouldInterceptRequest(tab, new Request(url, "POST")));
            String html = body(client(tab).shouldInterceptRequest(tab, new Request(url, "GET")));
            assertTrue(html, html.contains("<span>cookie session=abc</span>"));
        } finally {
            server.stop(0);
        }
    }

    // two pages intercepted at once on the WebView's threads each get their own rewrite
    @Test
    public void pagesInterceptedTogetherEachGetTheirOwnRewrite() throws Exception {
        HttpServer server = serveCookiePage();
        // Two threads, 20 rounds, two tasks each: 40 futures. Even indexes fetch the start page
        // and odd ones the cookie page, so index 0 is the start page and index 1 the cookie page.
        ExecutorService threads = Executors.newFixedThreadPool(2);
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
            CustomWebView tab = start(url).getCurrentTab();
            List<Future<String>> pages = new ArrayList<>();
            for (int i = 0; i < 20; i++) {
                pages.add(threads.submit(() -> body(client(tab).shouldInterceptRequest(tab, "http://intelli.web"))));
                pages.add(threads.submit(() -> body(client(tab).shouldInterceptRequest(tab, url))));
            }
            for (int i = 0; i < pages.size(); i++)
                assertTrue("page " + i, pages.get(i).get().contains(i % 2 == 0 ? "<span>Web Dictionary</span>" : "<span>cookie "));
        } finally {
            threads.shutdown();
            server.stop(0);
        }
    }

    // an intent link naming an app that is not installed, on a device without a market app
    @Test
    public void intentLinkToAMissingAppWithoutAMarketStaysInTheBrowser() {
        CustomWebView tab = start(null).getCurrentTab();
        // With activity checking on, starting an activity that no declared component matches
        // throws, so neither the named app nor a market can be opened.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // false means the WebView keeps the URL itself instead of leaving the browser.
        assertFalse(client(tab).shouldOverrideUrlLoading(tab, "intent://words#Intent;scheme=dict;package=com.example.dict;end"));
    }

    @Test
    public void typedAddressLoadsAndHistorySuggestsIt() throws Exception {
        IntelliBrowserActivity activity = start(null);
        CustomWebView tab = activity.getCurrentTab();
        // Runs the tab's successful-load callbacks so the bar has a finished page before it is
        // edited.
        shadowOf(tab).performSuccessfulPageLoadClientCallbacks();
        PhoneUrlBar bar = (PhoneUrlBar) activity.findViewById(R.id.url_bar);
        // Clicking the title puts the bar into edit mode, where the input is used.
        activity.findViewById(R.id.url_bar_title).performClick();
        EditText input = PhoneUrlBar.getUrlInput(bar);
        input.setText("127.0.0.1:8080/words");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("http://127.0.0.1:8080/words", shadowOf(tab).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.url_bar_title).performClick();
        SimpleCursorAdapter suggestions = (SimpleCursorAdapter) ((android.widget.AutoCompleteTextView) input).getAdapter();
        // The suggestion query runs directly on the test thread. Exactly one row must match
        // "words", and its url column holds the full address.
        Cursor found = suggestions.runQueryOnBackgroundThread("words");
        assertEquals(1, found.getCount());
        found.moveToFirst();
        assertEquals("http://127.0.0.1:8080/words", found.getString(found.getColumnIndex("url")));
        found.close();
    }

    @Test
    public void tappedWordIsLookedUpAfterTheFirstClickPrompt() throws Exception {
        LookupTest.installSystemDictionary();
        // the app's setter ignores its argument (always stores false), so the flag is reset here
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).edit()
                .putBoolean("IntelliBrowswerFirstClick", true).commit();
        IntelliBrowserActivity activity = start(null);
        BrowserJsBridge bridge = (BrowserJsBridge) shadowOf(activity.getCurrentTab()).getJavascriptInterface(BrowserJsBridge.NAME);
        // Calls the bridge registered on the tab under its NAME, as the page script does when a
        // word is tapped.
        bridge.onWordClick("book");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Two seconds of looper time let the lookup's result appear as a toast, whose first list
        // row holds the meaning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListView list = (ListView) ShadowToast.getLatestToast().getView().findViewById(R.id.list_transDialog);
        TextView meaning = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.lbl_listDescription);
        assertEquals("کتاب", meaning.getText().toString());
        // Answering the prompt clears the first-click flag, so later taps skip it.
        assertTrue(!AppSettings.isIntelliBrowswerFirstClick());
    }

    @Test
    public void sslDecisionIsRememberedPerHost() throws Exception {
        IntelliBrowserActivity activity = start(null);
        CustomWebView tab = activity.getCurrentTab();
        SslError error = new SslError(SslError.SSL_UNTRUSTED,
                new SslCertificate("a", "b", new Date(0), new Date(0)), "https://127.0.0.1:8443/x");
        // One-element array so the anonymous handler can change the count.
        final int[] proceeded = new int[1];
        SslErrorHandler handler = new SslErrorHandler() {
            @Override public void proceed() { proceeded[0]++; }
            @Override public void cancel() { }
        };
        client(tab).onReceivedSslError(tab, handler, error);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) warning.findViewById(R.id.remember_checkbox)).setChecked(true);
        // With "remember" checked, the positive button proceeds once and stores decision 1 for the
        // host.
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, proceeded[0]);
        assertEquals(1, SslPrefs.getDecision(activity.getContentResolver(), "127.0.0.1:8443"));

        ShadowAlertDialog.reset();
        // After the dialog records are reset, a second error on the same host proceeds from the
        // stored decision without showing a dialog.
        client(tab).onReceivedSslError(tab, handler, error);
        assertEquals(2, proceeded[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void sslWarningClosedWithBackCancelsTheLoad() {
        CustomWebView tab = start(null).getCurrentTab();
        SslError error = new SslError(SslError.SSL_UNTRUSTED,
                new SslCertificate("a", "b", new Date(0), new Date(0)), "https://127.0.0.1:8444/x");
        final int[] cancelled = new int[1];
        client(tab).onReceivedSslError(tab, new SslErrorHandler() {
            @Override public void cancel() { cancelled[0]++; }
        }, error);
        // Cancelling the dialog, as the back key does, must cancel the load exactly once.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cancelled[0]);
    }
}
