/*
 * A manual launch harness run through JUnit. start() builds the whole app under Robolectric after
 * startServer has prepared the sample folder and server; print walks view trees to standard
 * output, and idle mixes looper time with real sleeps so work posted back from background threads
 * gets run. State passes through the application object, the "syderia.server" property and the
 * shadow notification manager. Nothing is asserted, so a run fails only on an exception or a
 * failed sample script.
 */
package com.syderia.intellidict;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;

import com.syderia.intellidict.modules.FragmentDictionaryDownload;
import com.syderia.jobscheduling.trigger.TriggerLoop;
import com.syderia.stubs.LocalServer;

import unnamed.AppCore;
import unnamed.EncodedString;
import unnamed.SyderiaSdk;

// The README's start command: starts the local server over target/sample-server (the sample
// dictionary of tools/make_sample_dicts.py, the app's record and a sample notification) with
// "syderia.server" pointed at it and the billing stand-in as the store's billing service, then
// starts the app from its launcher intent, prints the screen's text and writes target/screen.png.
// With -Dlaunch.type=WORD it also installs the built-in dictionary from the first-run dialog, types
// WORD into the search box and shows the result. Then it prints the download tab and lets the SDK's
// jobs run (45 minutes of the app's clock) until the server's notifications are shown.
// Not a test; run it with -Dtest=LaunchApp.
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = startServer(new File("target/sample-server"));
        // Registers the store's billing action and package through BillingTest, so the app finds a
        // billing service to bind to.
        BillingTest.installStore(app, "ir.cafebazaar.pardakht.InAppBillingService.BIND", "com.farsitel.bazaar");
        // As in the inbox test, binding TriggerLoop returns a built service's binder so the SDK's
        // jobs can run.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, TriggerLoop.class),
                new ComponentName(app, TriggerLoop.class),
                Robolectric.buildService(TriggerLoop.class).create().get().onBind(null));
        // The launcher intent resolves the activity the manifest marks for launch, so the run
        // takes the same entry a device would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        // Runs the start-up work posted by the activity, which may start a dialog activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        Activity dialog = null;
        // When a dialog was started, for example the first-run installation, it is built over the
        // main screen and printed.
        if (next != null) {
            dialog = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("-- " + next.getComponent().getShortClassName() + " opens over the main screen:");
            print(dialog.getWindow().getDecorView());
        }
        String word = System.getProperty("launch.type", "");
        if (word.length() > 0) {
            // Install only happens if the dialog has an install button. Robolectric does not run
            // started services, so the started DicompressService is built and run here.
            if (dialog != null && dialog.findViewById(R.id.btn_install) != null) {
                System.out.println("-- tap Install");
                dialog.findViewById(R.id.btn_install).performClick();
                Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                Robolectric.buildService(com.syderia.intellidict.services.DicompressService.class, service)
                        .create().startCommand(0, 1);
                // Waits up to 100 × 50 ms, about 5 seconds, for the system dictionary file.
                for (int i = 0; i < 100 && !AppCore.hasSystemFile(); i++) Thread.sleep(50);
            }
            System.out.println("-- type \"" + word + "\"");
            ((EditText) activity.findViewById(R.id.editText_main_translation)).setText(word);
            // 40 rounds of a 50 ms sleep and 100 ms of looper time give the lookup and its results
            // time to reach the screen.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        System.out.println("-- main screen:");
        View root = activity.getWindow().getDecorView();
        // Measured and laid out at exactly 480 × 800 to match the config qualifiers and the bitmap
        // drawn below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");

        System.out.println("-- download tab:");
        // Pending transactions are run so the download fragment exists before findFragmentByTag
        // looks it up.
        MainActivity.getTabHost((MainActivity) activity).setCurrentTabByTag("download");
        ((MainActivity) activity).getSupportFragmentManager().executePendingTransactions();
        ListView list = FragmentDictionaryDownload.getListView((FragmentDictionaryDownload)
                ((MainActivity) activity).getSupportFragmentManager().findFragmentByTag("download"));
        // Polls up to 100 rounds of idle(50) for the list to fill from the server.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) idle(50);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            print(list.getAdapter().getView(i, null, list));

        System.out.println("-- notifications (the SDK's jobs run):");
        // Waits up to 100 rounds for the install to register before the clock is moved.
        for (int i = 0; i < 100 && !SyderiaSdk.isInstallRegistered(); i++) idle(50);
        ShadowNotificationManager shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Three steps of 15 minutes give 45 minutes; each is followed by 40 rounds of idle(50) so
        // background results land.
        for (int minutes = 0; minutes < 45; minutes += 15) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
            for (int i = 0; i < 40; i++) idle(50);
        }
        // Then waits up to 200 rounds for notification 8789 before printing everything posted.
        for (int i = 0; i < 200 && shown.getNotification(8789) == null; i++) idle(50);
        for (Notification n : shown.getAllNotifications())
            System.out.println(n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        // Only the server is stopped; the "syderia.server" property stays set.
        server.stop();
    }

    // the sample folder: the sample dictionary, the record of the app id AppCore starts the SDK with,
    // and a sample notification
    private static LocalServer startServer(File root) throws Exception {
        // The script gets the folder as its argument and shares this process's output; a nonzero
        // exit stops the run.
        Process make = new ProcessBuilder("python3", "tools/make_sample_dicts.py", root.getPath()).inheritIO().start();
        if (make.waitFor() != 0) throw new IllegalStateException("tools/make_sample_dicts.py failed");
        new File(root, "apps").mkdirs();
        new File(root, "notifications").mkdirs();
        // The appid is decoded at run time so the record matches the id AppCore starts the SDK
        // with; lastversion is empty, as in the inbox test.
        Files.write(new File(root, "apps/intellidict.json").toPath(), ("{\"appid\":\""
                + new EncodedString("ECrQ4K3Nzg293Y3wrh3uAK4Q=P=").decode()
                + "\",\"name\":\"IntelliDict\",\"lastversion\":\"\"}").getBytes(StandardCharsets.UTF_8));
        // A notification with only a title and a message, and no uri.
        Files.write(new File(root, "notifications/welcome.json").toPath(), ("{\"title\":\"Travel dictionary\","
                + "\"message\":\"A new dictionary is ready in the download tab\"}").getBytes(StandardCharsets.UTF_8));
        LocalServer server = new LocalServer(root).start();
        System.setProperty("syderia.server", server.url());
        System.out.println("-- local server " + server.url() + " over " + root);
        return server;
    }

    /**
     * Moves the looper's clock by millis and sleeps half as long in real time; idle(50) gives 50
     * ms of clock and 25 ms of sleep.
     */
    private static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(millis / 2);
    }

    /**
     * Depth-first; a view that is not VISIBLE is skipped along with all its children. A TextView
     * with empty text prints its hint in brackets, which gives "[null]" when there is no hint.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().length() > 0 ? t.getText().toString() : "[" + t.getHint() + "]";
            System.out.println(v.getClass().getSimpleName() + ": " + text);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
