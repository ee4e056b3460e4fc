/*
 * Tests the floating head, the floating and dictionary-selection windows, and the clipboard, web
 * and link paths. Static flags in AppCore, AirWindow, AirService and IntelligentService are reset
 * before each test because they survive between tests. drive imitates Android starting the window
 * services from Robolectric's started-service queue and keeps one controller per class. Other
 * tests build services directly and reach the head through the window manager's overlay views. The
 * clipboard loop thread is joined afterwards so it cannot run into the next test.
 */
package com.syderia.intellidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syderia.intellidict.services.AirService;
import com.syderia.intellidict.services.AirWindow;
import com.syderia.intellidict.services.DicSelectionWindow;
import com.syderia.intellidict.services.IntelligentService;
import com.syderia.intellidict.services.WebService;
import com.syderia.windowingsystem.IntelliWindow;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppCore;
import unnamed.AppSettings;

// The floating head and window, and the clipboard, LAN and link services.
@RunWith(AppTestRunner.class)
public class FloatingWindowTest {

    private Application app;

    @Before
    public void reset() throws Exception {
        LookupTest.installSystemDictionary();
        app = RuntimeEnvironment.getApplication();
        // These statics would otherwise carry state from an earlier test into this one.
        AppCore.currentActivity = null;
        AppCore.settings = null;
        AppCore.paymentEnabled = true;
        AppCore.sessionFlag = false;
        AirWindow.pendingText = "";
        AirService.serviceRunning = false;
        AirService.toggleButton = null;
        IntelligentService.running = false;
    }

    // the clipboard loop ends within a second once running is cleared: wait, so it cannot outlive the test
    @After
    public void stopClipboardLoop() throws Exception {
        IntelligentService.running = false;
        // Finds any thread running ServiceLoopRunnable by its stack and waits up to 3 seconds for
        // it to end.
        for (Thread t : Thread.getAllStackTraces().keySet())
            for (StackTraceElement e : t.getStackTrace())
                if (e.getClassName().equals("unnamed.ServiceLoopRunnable")) { t.join(3000); break; }
    }

    /**
     * Kept between calls to drive, so a later start reaches the same service instance, as on a
     * device.
     */
    private final Map<Class<?>, ServiceController<?>> services = new HashMap<>();
    /**
     * Running start id, shared across all classes that drive runs.
     */
    private int startId;

    // runs the services of this class that were asked to start as Android does: one instance takes the intents in
    // order, each with the start id it got when asked, and is destroyed once it stops itself with no later start
    // pending (stopSelf() or stopSelf(latest id))
    @SuppressWarnings("unchecked")
    private <T extends Service> T drive(Class<T> cls) {
        List<Intent> asked = new ArrayList<>();
        Intent i;
        // Drains the whole queue. Intents for other classes are consumed and dropped.
        while ((i = shadowOf(app).getNextStartedService()) != null)
            if (i.getComponent().getClassName().equals(cls.getName()))
                asked.add(i);
        ServiceController<T> service = (ServiceController<T>) services.get(cls);
        // Nothing running and nothing asked for gives null.
        if (service == null && asked.isEmpty())
            return null;
        if (service == null)
            services.put(cls, service = Robolectric.buildService(cls, asked.get(0)).create());
        int id = startId;
        // Ids continue from the counter. With startId 0 and two intents, they get ids 1 and 2, and
        // startId becomes 2.
        startId += asked.size();
        for (Intent intent : asked)
            service.withIntent(intent).startCommand(0, ++id);
        ShadowService stopped = shadowOf(service.get());
        // Destroyed only after stopSelf() (id 0) or stopSelf with the latest id. stopSelf(1) after
        // ids 1 and 2 keeps it running.
        if (stopped.isStoppedBySelf() && (stopped.getStopSelfId() == 0 || stopped.getStopSelfId() == startId)) {
            service.destroy();
            services.remove(cls);
        }
        // Returns the instance even when it was just destroyed, so callers can inspect it.
        return service.get();
    }

    private static String firstCard(RecyclerView list) {
        list.measure(0, 0);
        // A RecyclerView creates its child views only after measure and layout, here at 480 by
        // 800.
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(0).findViewById(R.id.lbl_listDescription)).getText().toString();
    }

    @Test
    public void typingInTheFloatingWindowShowsResultCardsAndBackClosesIt() throws Exception {
        IntelliWindow.show(app, AirWindow.class, 0);
        AirWindow w = drive(AirWindow.class);
        w.translationInput.setText("book");
        // Typing alone shows the clear button.
        assertEquals(View.VISIBLE, AirWindow.getClearButton(w).getVisibility());
        RecyclerView list = AirWindow.getResultList(w);
        LookupTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("کتاب", firstCard(list));
        assertEquals(View.GONE, w.progressBar.getVisibility());
        // The window's timer is cancelled so it does not fire after the test.
        AirWindow.getTimer(w).cancel();

        // The back key must be consumed. The idle runs the posted removal, after which the input
        // is no longer attached.
        assertTrue(w.onKeyEvent(0, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(w.translationInput.isAttachedToWindow());
    }

    @Test
    public void dictionaryButtonOpensTheSelectionWindowWhichPicksADictionary() throws Exception {
        File second = new File(AppCore.getExternalFilesDirectory(), "Second.obj");
        java.nio.file.Files.copy(new File(AppCore.getExternalFilesDirectory(), "System.obj").toPath(), second.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(second.getPath(), null, 0);
        // The copy is renamed so the translator lists it as "Second".
        db.execSQL("UPDATE meta SET param = ? WHERE rowid = ?", new Object[] {"Second", 3});
        db.close();
        // The reload makes the copied file appear as a dictionary.
        AppCore.getTranslator().reload();
        try {
            IntelliWindow.show(app, AirWindow.class, 0);
            AirWindow w = drive(AirWindow.class);
            w.dicSelectButton.performClick();
            DicSelectionWindow d = drive(DicSelectionWindow.class);
            ListView list = DicSelectionWindow.getDictionaryList(d);
            int row = AppCore.getTranslator().indexOfDictionary("Second");
            // The test relies on list positions matching the translator's indexes.
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            assertEquals("Second", AppCore.getTranslator().getSelected().subtitle);
            // The choice is also stored in settings, not only in the translator.
            assertEquals("Second", AppSettings.getActiveDictionary());

            list.getRootView().findViewById(R.id.btn_dicselection_apply).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(list.isAttachedToWindow());
        } finally {
            // The copy is removed so it does not appear in later tests.
            second.delete();
        }
    }

    private static void touch(View head, int action, int x, int y) {
        // The down time and event time are both now, and the meta state is 0.
        head.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void headTapOpensTheWindowAndDropOnTheTargetStopsTheService() throws Exception {
        ServiceController<AirService> controller = Robolectric.buildService(AirService.class).create().startCommand(0, 1);
        assertTrue(AirService.serviceRunning);
        // Starting the service also opens EmptyActivity.
        assertEquals(EmptyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        org.robolectric.shadows.ShadowWindowManagerImpl overlays = org.robolectric.shadow.api.Shadow.extract(wm);
        // The test takes the most recently added overlay view as the head.
        View head = overlays.getViews().get(overlays.getViews().size() - 1);
        assertNotNull(head.findViewById(R.id.head_img));
        // a second start command keeps the one head and remove target
        int shown = overlays.getViews().size();
        controller.startCommand(0, 2);
        assertEquals(shown, overlays.getViews().size());

        // a tap with no app screen open starts one, then opens window 0 a second later
        touch(head, MotionEvent.ACTION_DOWN, 10, 150);
        touch(head, MotionEvent.ACTION_UP, 10, 150);
        assertEquals(EmptyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // 1100 ms passes the one-second delay before window 0 opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(drive(AirWindow.class).translationInput.isAttachedToWindow());

        // long press shows the remove target; dragging onto it and letting go stops the service
        touch(head, MotionEvent.ACTION_DOWN, 10, 150);
        // Holding for 700 ms counts as a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        android.graphics.Point screen = new android.graphics.Point();
        wm.getDefaultDisplay().getSize(screen);
        // Horizontally centred and below the bottom of the screen.
        touch(head, MotionEvent.ACTION_MOVE, screen.x / 2, 150 + screen.y);
        touch(head, MotionEvent.ACTION_UP, screen.x / 2, 150 + screen.y);
        // Dropping the head stops the service and removes the head from the overlays. Only destroy
        // clears serviceRunning.
        assertEquals(AirService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(overlays.getViews().contains(head));
        controller.destroy();
        assertFalse(AirService.serviceRunning);
    }

    private static void drag(View head, int from, int to) {
        touch(head, MotionEvent.ACTION_DOWN, from, 150);
        touch(head, MotionEvent.ACTION_MOVE, to, 150);
        touch(head, MotionEvent.ACTION_UP, to, 150);
    }

    @Test
    public void releasedHeadSlidesToTheNearerEdge() throws Exception {
        ServiceController<AirService> controller = Robolectric.buildService(AirService.class).create().startCommand(0, 1);
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        org.robolectric.shadows.ShadowWindowManagerImpl overlays = org.robolectric.shadow.api.Shadow.extract(wm);
        View head = overlays.getViews().get(overlays.getViews().size() - 1);
        // The head's live params object, which the slide updates in place, so at.x can be read
        // after the animation.
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) head.getLayoutParams();
        android.graphics.Point screen = new android.graphics.Point();
        wm.getDefaultDisplay().getSize(screen);

        // let go right of the middle: the right edge
        drag(head, 10, screen.x * 3 / 4);
        // 600 ms lets the slide animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(screen.x - head.getWidth(), at.x);

        // let go left of the middle: the left edge
        drag(head, at.x + 10, screen.x / 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, at.x);
        controller.destroy();
    }

    @Test
    public void clipboardServiceStopsItselfOnceItsTimeoutHasPassed() throws Exception {
        AppSettings.setIntelligent(true);
        // A timeout of "1", so the service must stop itself no sooner than 60 seconds.
        AppSettings.setIntelliTimeout("1");
        ServiceController<IntelligentService> controller =
                Robolectric.buildService(IntelligentService.class).create().startCommand(0, 1);
        ShadowService service = shadowOf(controller.get());
        // the timeout counts minutes of the wall clock from the loop's first pass
        long started = System.currentTimeMillis();
        // Polls every 200 ms for up to 75 seconds.
        while (!service.isStoppedBySelf() && System.currentTimeMillis() - started < 75000)
            Thread.sleep(200);
        assertTrue(service.isStoppedBySelf());
        assertTrue(System.currentTimeMillis() - started >= 60000);
        // Stopping on timeout also turns the intelligent setting off.
        assertFalse(AppSettings.isIntelligent());
        controller.destroy();
        assertFalse(IntelligentService.running);
    }

    private void copy(String text) {
        IntelligentService.getClipboard().setText(text);
    }

    @Test
    public void copiedTextIsTranslatedUntilTheUsageLimitSendsToBilling() throws Exception {
        AppSettings.setShowType(true);
        AppSettings.setTranslationType(0);
        unnamed.DictionaryLoader limits = new unnamed.DictionaryLoader();
        // The usage count starts at the limit, so the first copy must open billing instead of
        // translating.
        limits.usageCount = limits.usageLimit;
        limits.save(app);
        ServiceController<IntelligentService> controller =
                Robolectric.buildService(IntelligentService.class).create().startCommand(0, 1);

        copy("book");
        // The test takes the clip rewritten as the word followed by two '\0' characters as the
        // sign that the service handled the copy.
        LookupTest.waitFor(() -> "book\0\0".equals(String.valueOf(IntelligentService.getClipboard().getText())));
        Intent next;
        boolean billing = false;
        // Every started activity is drained, and any billing screen among them counts.
        while ((next = shadowOf(app).getNextStartedActivity()) != null)
            billing |= BillingActivity.class.getName().equals(next.getComponent().getClassName());
        assertTrue(billing);
        // No translation toast is shown while the limit is reached.
        assertNull(ShadowToast.getLatestToast());

        // Resetting the count lets the next copy be translated.
        limits.usageCount = 0;
        limits.save(app);
        copy("tree");
        LookupTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        ListView rows = (ListView) toast.getView().findViewById(R.id.list_transDialog);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("درخت", ((TextView) row.findViewById(R.id.lbl_listDescription)).getText().toString());
        // A successful translation counts one use and starts no activity.
        assertEquals(1, AppCore.settings.usageCount);
        assertNull(shadowOf(app).getNextStartedActivity());
        controller.destroy();
    }

    @Test
    public void webServiceAnswersAWordWithItsMeaningUntilStopped() throws Exception {
        int port;
        // Binding port 0 on loopback yields a free port. The socket closes before the service
        // takes it.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        // commit writes synchronously, so the service reads the port when it starts.
        app.getSharedPreferences("prefs", 0).edit().putString("ServerPort", String.valueOf(port)).commit();
        ServiceController<WebService> controller = Robolectric.buildService(WebService.class).create().startCommand(0, 1);
        String body = null;
        // The server starts asynchronously, so the request is retried up to 50 times, 100 ms
        // apart.
        for (int k = 0; k < 50 && body == null; k++) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/?text=book").openConnection();
                try (InputStream in = c.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        // Destroyed before the asserts, so a failing assert cannot leave the server running.
        controller.destroy();
        assertNotNull(body);
        // The body is passed as the assertion message, so a failure shows what came back.
        assertTrue(body, body.contains("کتاب"));
        // the port is free again once the service is gone
        ServerSocket again = null;
        // Rebinding is retried for up to about 2 seconds while the old socket closes.
        for (int k = 0; k < 20 && again == null; k++) {
            try {
                again = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        assertNotNull(again);
        again.close();
    }

    @Test
    public void windowLinkOpensTheFloatingWindowWithTheWord() throws Exception {
        // A deep link asking for the floating window with the word "book".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("intellidict://lookup?text=book&type=window"));
        UriActivity activity = Robolectric.buildActivity(UriActivity.class, link).setup().get();
        // The link activity finishes at once after handing the word on.
        assertTrue(activity.isFinishing());
        AirWindow w = drive(AirWindow.class);
        assertTrue(w.translationInput.isAttachedToWindow());
        RecyclerView list = AirWindow.getResultList(w);
        LookupTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("کتاب", firstCard(list));
        // The window consumed the pending text, leaving it empty for the next open.
        assertEquals("", AirWindow.pendingText);
    }
}
