package com.syderia.intellidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syderia.intellidict.inbox.InboxActivity;
import com.syderia.intellidict.modules.FragmentContactUs;
import com.syderia.sdk.models.SupportMessage;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.AppCore;
import unnamed.AppSettings;
import unnamed.SyderiaSdk;

@RunWith(AppTestRunner.class)
public class InboxContactUsTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private Context app;

    // a local SDK server: one answered message for GET /handler-support/..., an id for each POST
    @Before
    public void startTheSdkAgainstALocalServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().toString();
            requests.add(ex.getRequestMethod() + " " + path + " "
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String out = ex.getRequestMethod().equals("GET") && path.startsWith("/handler-support/")
                    ? "[{\"id\":\"m1\",\"appid\":\"app1\",\"installation\":\"tok\",\"message\":\"hello\","
                        + "\"answer\":\"<b>answer</b>\",\"group\":\"question\",\"title\":\"\"}]"
                    : "{\"id\":\"n1\"}";
            byte[] b = out.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(b); }
        });
        server.start();
        System.setProperty("syderia.server", "http://127.0.0.1:" + server.getAddress().getPort());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "5.0";
        new AppSettings(app);
        AppCore.appContext = app;
        java.lang.reflect.Field prefs = SupportMessage.class.getDeclaredField("Preferences");
        prefs.setAccessible(true);
        prefs.set(null, null);
        app.getSharedPreferences("Syderia", 0).edit().clear()
                .putLong("last_app_check", System.currentTimeMillis())
                .putString("application", "{\"appid\":\"app1\",\"lastversion\":\"\"}").commit();
        FragmentContactUs.setLastSendTime(0L);
        SyderiaSdk.init("http://unused", "app1", app, false, "", false, false);
    }

    @After
    public void stopTheServer() {
        server.stop(0);
        System.clearProperty("syderia.server");
    }

    @Test
    public void inboxListsTheMessagesFromTheServer() throws Exception {
        AppSettings.setInboxViewed(3);
        InboxActivity a = Robolectric.buildActivity(InboxActivity.class).setup().get();
        assertEquals(0, AppSettings.getInboxViewed());
        ListView list = (ListView) a.findViewById(R.id.list_inbox);
        LookupTest.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.GONE, a.findViewById(R.id.progress_inbox).getVisibility());
        // received messages are reported delivered, so the server does not send them again
        LookupTest.waitFor(() -> requests.stream().anyMatch(s -> s.contains("\"action\":\"d\"")));
        TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.lbl_inbox_title);
        assertEquals(a.getString(R.string.message_details_alternative_title) + "سوال", title.getText().toString());

        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        FragmentDialogActivity d = Robolectric.buildActivity(FragmentDialogActivity.class, next).setup().get();
        assertEquals("hello", ((TextView) d.findViewById(R.id.textView_message)).getText().toString());
        // the answer page's font is copied out of the assets
        assertTrue(new java.io.File(d.getFilesDir(), "IRANSans.ttf").length() > 0);
        assertTrue(SyderiaSdk.getAllSupportMessages().get(0).Seen);
    }

    private FragmentDialogActivity contactUs(String text) {
        Intent i = new Intent(app, FragmentDialogActivity.class)
                .putExtra("fragment", "com.syderia.intellidict.modules.FragmentContactUs");
        FragmentDialogActivity d = Robolectric.buildActivity(FragmentDialogActivity.class, i).setup().get();
        ((Spinner) d.findViewById(R.id.spinner_contact_topic)).setSelection(3);
        ((EditText) d.findViewById(R.id.txt_contact_message)).setText(text);
        d.findViewById(R.id.btn_contact_send).performClick();
        return d;
    }

    private String shownMessage() throws Exception {
        LookupTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent msg = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageDialogActivity.class.getName(), msg.getComponent().getClassName());
        return msg.getStringExtra("restxt");
    }

    @Test
    public void contactUsSendsTheMessage() throws Exception {
        FragmentDialogActivity d = contactUs("my text");
        LookupTest.waitFor(d::isFinishing);
        assertTrue(requests.toString(), requests.stream().anyMatch(s -> s.startsWith("POST /handler-support ")
                && s.contains("\"group\":\"question\"") && s.contains("my text") && s.contains("\"appid\":\"app1\"")));
        assertEquals(app.getString(R.string.contact_us_alert1), shownMessage());
        assertEquals(View.GONE, d.findViewById(R.id.layout_contact_progress).getVisibility());
    }

    // no server: the failure message, the form stays open with its text and the progress hidden
    @Test
    public void contactUsWithoutTheServerKeepsTheForm() throws Exception {
        server.stop(0);
        FragmentDialogActivity d = contactUs("my text");
        assertEquals(app.getString(R.string.contact_us_alert2), shownMessage());
        assertFalse(d.isFinishing());
        assertEquals("my text", ((EditText) d.findViewById(R.id.txt_contact_message)).getText().toString());
        LookupTest.waitFor(() -> d.findViewById(R.id.layout_contact_progress).getVisibility() == View.GONE);
    }

    @Test
    public void newMessageBroadcastPostsTheInboxNotification() throws Exception {
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        new NotificationReceiver().onReceive(app, new Intent("com.syderia.sdk.notification").putExtra("newMessage", 2));
        Notification n = notifications.getNotification(884523);
        assertNotNull(n);
        assertEquals(2, AppSettings.getInboxViewed());
        assertEquals(app.getString(R.string.notify_newmessage_text).replace("@", "2"),
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(InboxActivity.class.getName(),
                shadowOf(shadowOf(n.contentIntent).getSavedIntent()).getIntentClass().getName());
        // opening the inbox clears it
        Robolectric.buildActivity(InboxActivity.class).setup();
        assertNull(notifications.getNotification(884523));
    }
}
