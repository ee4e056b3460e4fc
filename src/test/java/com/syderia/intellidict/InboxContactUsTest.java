/*
 * Exercises the inbox, the contact form, server notifications and SDK init under Robolectric,
 * against a LocalServer that answers from files in a temporary folder. Before each test, setup
 * writes an app record, points the "syderia.server" property at the server and resets static state
 * by reflection. It then binds the TriggerLoop service so scheduled jobs can run, calls
 * SyderiaSdk.init and waits for the install to register. Tests move time by idling the main looper
 * and poll with LookupTest.waitFor, because the SDK's work finishes off the main thread. After
 * each test the server stops, and the property and the JobManager singleton are cleared so the
 * next test builds them fresh.
 */
package com.syderia.intellidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.syderia.intellidict.inbox.InboxActivity;
import com.syderia.intellidict.modules.FragmentContactUs;
import com.syderia.jobscheduling.trigger.TriggerLoop;
import com.syderia.sdk.models.Installation;
import com.syderia.sdk.models.SupportMessage;
import com.syderia.stubs.LocalServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.AppCore;
import unnamed.AppSettings;
import unnamed.JobManager;
import unnamed.SyderiaSdk;

@RunWith(AppTestRunner.class)
public class InboxContactUsTest {
    /**
     * All three are rebuilt for every test; root is the folder the server answers from, so write()
     * changes what the server returns.
     */
    private LocalServer server;
    private File root;
    private Application app;

    // the SDK started as AppCore starts it, against the local server, with the trigger loop bound
    @Before
    public void startTheSdkAgainstTheLocalServer() throws Exception {
        // A new temporary folder per test keeps files written by one test away from the next.
        root = Files.createTempDirectory("sdk").toFile();
        // The record for app1, the id passed to init below, with an empty lastversion.
        write("apps/app1.json", "{\"appid\":\"app1\",\"name\":\"IntelliDict\",\"lastversion\":\"\"}");
        server = new LocalServer(root).start();
        // Set before init, which is given an unused URL, so the SDK is pointed at this server
        // through the property.
        System.setProperty("syderia.server", server.url());
        app = RuntimeEnvironment.getApplication();
        // The package's version name is fixed at 5.0; initKeepsItsFirstTime... later expects
        // exactly this value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "5.0";
        new AppSettings(app);
        AppCore.appContext = app;
        // Clears SupportMessage's private static Preferences field, so it is not left holding the
        // previous test's application.
        java.lang.reflect.Field prefs = SupportMessage.class.getDeclaredField("Preferences");
        prefs.setAccessible(true);
        prefs.set(null, null);
        // Resets the contact form's last send time to zero, so one test's send does not carry into
        // the next.
        FragmentContactUs.setLastSendTime(0L);
        // Binding an intent for TriggerLoop now returns the binder of a service built here, which
        // lets the SDK's scheduling bind under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, TriggerLoop.class),
                new ComponentName(app, TriggerLoop.class),
                Robolectric.buildService(TriggerLoop.class).create().get().onBind(null));
        // Dropped before init so init creates a JobManager for this test's application and
        // service.
        forgetJobManager();
        SyderiaSdk.init("http://unused", "app1", app, true, "", true, false);
        // Tests rely on the installation being registered, for example for its token and the
        // support folder.
        LookupTest.waitFor(SyderiaSdk::isInstallRegistered);
    }

    @After
    public void stopTheServer() throws Exception {
        server.stop();
        System.clearProperty("syderia.server");
        // Also dropped after the test, so a JobManager tied to a stopped server does not outlive
        // it.
        forgetJobManager();
    }

    /**
     * Nulls JobManager's private static instance field by reflection.
     */
    private static void forgetJobManager() throws Exception {
        java.lang.reflect.Field instance = JobManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void write(String path, String text) throws Exception {
        File f = new File(root, path);
        // Creates parent folders such as support/<token> before writing.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Moves the main looper's clock by d at once, then runs 20 rounds of 50 ms looper time plus a
     * 25 ms real sleep. This lets work posted from background threads get run; idleFor(30 minutes)
     * advances the clock 30 minutes and 1 second.
     */
    private static void idleFor(Duration d) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(d);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    // the check job fetches the notification placed in the server's folder, the service job shows it,
    // a tap opens its target and is recorded on the server; once seen it is not fetched or shown again
    @Test
    public void aNotificationOnTheServerIsShownOnceAndItsTapRecorded() throws Exception {
        // A notification file in the server's notifications folder, with a uri the tap should
        // open.
        write("notifications/n1.json", "{\"title\":\"New words\",\"message\":\"Ten travel words\","
                + "\"uri\":\"http://example.com/n1\"}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        // Two steps, 30 then 15 minutes, give the check job time to fetch and then the service job
        // time to show.
        idleFor(Duration.ofMinutes(30));
        idleFor(Duration.ofMinutes(15));
        // Waits until a notification with id 8789 is posted.
        LookupTest.waitFor(() -> notifications.getNotification(8789) != null);
        Notification n = notifications.getNotification(8789);
        assertEquals("New words", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Sending the content intent stands in for the tap; the server records it as "ck n1".
        n.contentIntent.send();
        LookupTest.waitFor(() -> server.events.contains("ck n1"));
        // The activity started by the tap carries the notification's uri as its data.
        assertEquals(Uri.parse("http://example.com/n1"), shadowOf(app).getNextStartedActivity().getData());

        // Cleared so the null check at the end can only pass if n1 is not posted again.
        manager.cancelAll();
        // the check's five-minute pause counts wall-clock time, which idling the looper does not move
        app.getSharedPreferences("Syderia", 0).edit().remove("last_notifi_check").commit();
        idleFor(Duration.ofMinutes(30));
        // Exactly two requests: the first check and this one, so the check did run again.
        assertEquals(2, Collections.frequency(server.requests, "/handler-notification"));
        idleFor(Duration.ofMinutes(15));
        // The check ran again, but n1 was already seen and is not shown.
        assertNull(notifications.getNotification(8789));
    }

    // init keeps its first time; an app record without a last version starts the session, then from the cache
    @Test
    public void initKeepsItsFirstTimeAndTakesAnAppRecordWithoutALastVersion() throws Exception {
        // The init in setup has already stored its first time.
        assertTrue(app.getSharedPreferences("Syderia", 0).contains("Notification_First_Init"));
        write("apps/app2.json", "{\"appid\":\"app2\",\"name\":\"IntelliDict\"}");
        // Removing last_app_check lets the next init fetch app2's record rather than skip the
        // check.
        app.getSharedPreferences("Syderia", 0).edit().remove("last_app_check").commit();
        SyderiaSdk.init("http://unused", "app2", app, true, "", true, false);
        // Waits until the stored application record names app2.
        LookupTest.waitFor(() -> app.getSharedPreferences("Syderia", 0).getString("application", "").contains("app2"));
        SyderiaSdk.init("http://unused", "app2", app, true, "", true, false);
        // The version is 5.0, the version name set in setup, though app2's record has no
        // lastversion field.
        assertEquals("5.0", SyderiaSdk.getApp().Version);
    }

    @Test
    public void inboxListsTheMessagesFromTheServer() throws Exception {
        // The installation's token names the server folder that holds its support messages.
        String token = Installation.getToken(app);
        write("support/" + token + "/q1.json", "{\"appid\":\"app1\",\"installation\":\"" + token
                + "\",\"message\":\"hello\",\"group\":\"question\",\"title\":\"\"}");
        // The answer file sits beside its question under the same name.
        write("support/" + token + "/q1.answer", "<b>answer</b>");
        // Starts from 3, so the assertion below shows that opening the inbox resets the count to
        // 0.
        AppSettings.setInboxViewed(3);
        InboxActivity a = Robolectric.buildActivity(InboxActivity.class).setup().get();
        assertEquals(0, AppSettings.getInboxViewed());
        ListView list = (ListView) a.findViewById(R.id.list_inbox);
        // The list fills asynchronously, so wait for the single message.
        LookupTest.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.GONE, a.findViewById(R.id.progress_inbox).getVisibility());
        // received messages are reported delivered, so the server does not send them again
        LookupTest.waitFor(() -> server.delivered.contains("q1"));
        TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.lbl_inbox_title);
        // With an empty title, the row shows the alternative-title string followed by the label
        // for the question group.
        assertEquals(a.getString(R.string.message_details_alternative_title) + "سوال", title.getText().toString());

        // Tapping the row starts the message detail, which is built below from the started intent.
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        FragmentDialogActivity d = Robolectric.buildActivity(FragmentDialogActivity.class, next).setup().get();
        assertEquals("hello", ((TextView) d.findViewById(R.id.textView_message)).getText().toString());
        // the answer page's font is copied out of the assets
        assertTrue(new java.io.File(d.getFilesDir(), "IRANSans.ttf").length() > 0);
        // Opening the detail marks the message as seen.
        assertTrue(SyderiaSdk.getAllSupportMessages().get(0).Seen);
    }

    /**
     * Opens the contact fragment in FragmentDialogActivity, picks topic 3, types the text and
     * presses send. The send test shows that topic 3 gives group "question"; the host is returned
     * so callers can check finishing and form state.
     */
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
        // Getting the next started activity consumes it, so this peeks first and waits until one
        // exists.
        LookupTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent msg = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageDialogActivity.class.getName(), msg.getComponent().getClassName());
        // The message shown to the user travels in the "restxt" extra.
        return msg.getStringExtra("restxt");
    }

    @Test
    public void contactUsSendsTheMessage() throws Exception {
        FragmentDialogActivity d = contactUs("my text");
        // A successful send finishes the form.
        LookupTest.waitFor(d::isFinishing);
        // The server stores the message as a file in the installation's support folder; the first
        // file found is read.
        File[] stored = new File(root, "support/" + Installation.getToken(app)).listFiles();
        String message = new String(Files.readAllBytes(stored[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(message, message.contains("\"group\":\"question\"") && message.contains("my text")
                && message.contains("\"appid\":\"app1\""));
        // contact_us_alert1 is the success message.
        assertEquals(app.getString(R.string.contact_us_alert1), shownMessage());
        assertEquals(View.GONE, d.findViewById(R.id.layout_contact_progress).getVisibility());
    }

    // no server: the failure message, the form stays open with its text and the progress hidden
    @Test
    public void contactUsWithoutTheServerKeepsTheForm() throws Exception {
        // The server is stopped before sending, so the send fails.
        server.stop();
        FragmentDialogActivity d = contactUs("my text");
        assertEquals(app.getString(R.string.contact_us_alert2), shownMessage());
        assertFalse(d.isFinishing());
        assertEquals("my text", ((EditText) d.findViewById(R.id.txt_contact_message)).getText().toString());
        // The progress is hidden only once the failure has been handled, hence the wait.
        LookupTest.waitFor(() -> d.findViewById(R.id.layout_contact_progress).getVisibility() == View.GONE);
    }

    @Test
    public void contactUsRefusesAnEmptyText() throws Exception {
        contactUs("");
        // An empty text gets contact_us_alert3 before anything is sent.
        assertEquals(app.getString(R.string.contact_us_alert3), shownMessage());
        // No support folder exists, so nothing reached the server.
        assertFalse(new File(root, "support").exists());
    }

    @Test
    public void newMessageBroadcastPostsTheInboxNotification() throws Exception {
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The broadcast is delivered straight to the receiver, with newMessage set to 2.
        new NotificationReceiver().onReceive(app, new Intent("com.syderia.sdk.notification").putExtra("newMessage", 2));
        Notification n = notifications.getNotification(884523);
        assertNotNull(n);
        // The receiver stores the new-message count as the inbox-viewed count.
        assertEquals(2, AppSettings.getInboxViewed());
        // The "@" in the text string is replaced by the count, 2 here.
        assertEquals(app.getString(R.string.notify_newmessage_text).replace("@", "2"),
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's content intent opens InboxActivity.
        assertEquals(InboxActivity.class.getName(),
                shadowOf(shadowOf(n.contentIntent).getSavedIntent()).getIntentClass().getName());
        // opening the inbox clears it
        Robolectric.buildActivity(InboxActivity.class).setup();
        // Opening the inbox cancels notification 884523.
        assertNull(notifications.getNotification(884523));
    }
}
