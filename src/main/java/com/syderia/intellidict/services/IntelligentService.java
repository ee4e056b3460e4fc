/*
 * A started, unbound service whose polling thread, a ServiceLoopRunnable, is launched from
 * onStartCommand only while the static running flag is false; onDestroy clears that flag. The
 * static helpers take the service instance and expose its per-instance state: the marked text, a
 * lazily created HistoryStore, and a main-thread Handler through which toasts are posted from any
 * thread. onCreate must run first, since it sets the shared clipboard, the handler and the
 * AppCore.settings that isSuspended reads. When payment checks apply, every allowed use is counted
 * in the loaded settings and saved.
 */
package com.syderia.intellidict.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.syderia.intellidict.BillingActivity;
import com.syderia.intellidict.EmptyActivity;
import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;

import unnamed.AppCore;
import unnamed.AppSettings;
import unnamed.DictionaryLoader;
import unnamed.HistoryStore;
import unnamed.QueryResult;
import unnamed.ServiceLoopRunnable;
import unnamed.TranslationToast;

/**
 * Clipboard service: ServiceLoopRunnable polls the clipboard once a second and translates copied
 * text into a toast or the AirWindow.
 */
public class IntelligentService extends Service {
    /**
     * Read by onStartCommand to decide whether to start a loop thread and cleared by onDestroy;
     * volatile so a write on one thread is seen by the others.
     */
    public static volatile boolean running = false;
    /**
     * Static, so getClipboard returns null until the first onCreate has run.
     */
    private static ClipboardManager clipboard;
    /**
     * Starts empty and afterwards holds whatever text was last passed to markHandled.
     */
    private String markedText = "";
    private HistoryStore history;
    private Handler mainHandler;

    public static ClipboardManager getClipboard() {
        return clipboard;
    }

    /** Number of words in the text. */
    public static int countWords(IntelligentService service, String text) {
        String trimmed = text.trim();
        // Trimming first and returning 0 for a blank string matters, because splitting an empty
        // string yields one empty element; for "  a  b " the trimmed "a  b" splits on the
        // whitespace run into 2 words.
        if (trimmed.length() == 0) {
            return 0;
        }
        return trimmed.split("\\s+").length;
    }

    public static void markHandled(IntelligentService service, String text) {
        service.markedText = text;
    }

    public static String getMarkedText(IntelligentService service) {
        return service.markedText;
    }

    /**
     * The usage check of the free version: with the trial over or the limit reached, billing opens
     * and the copied text is marked handled so billing is not reopened for it; otherwise the use is
     * counted.
     */
    public static boolean isSuspended(IntelligentService service) {
        // The check applies only when payment is on and sessionFlag, which onCreate sets from
        // AppSettings.isPerm, is false; otherwise it returns false without counting anything.
        if (AppCore.paymentEnabled && !AppCore.sessionFlag) {
            if (AppCore.settings == null) {
                AppCore.settings = new DictionaryLoader();
            }
            // Settings are reloaded on every call, so the comparison below uses the last saved
            // counters rather than stale ones.
            AppCore.settings = AppCore.settings.load(service);
            // Example with usageLimit 20: usageCount 20 suspends and opens billing, while
            // usageCount 19 is allowed, becomes 20 and is saved, so the next call suspends.
            if (AppCore.settings.trialExpired == 1
                    || AppCore.settings.usageCount >= AppCore.settings.usageLimit) {
                Intent i = new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClass(service, BillingActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_FROM_BACKGROUND)
                        .setComponent(new ComponentName(service, BillingActivity.class));
                service.startActivity(i);
                try {
                    // The clipboard is rewritten to exactly markedText, the copied text with two
                    // NUL characters appended, so the two stay equal after this call; any failure
                    // here is ignored and true is still returned.
                    markHandled(service, clipboard.getText() + "\0\0");
                    clipboard.setText(service.markedText);
                } catch (Exception ex) {
                }
                return true;
            }
            // Only an allowed use is counted and persisted; a suspended call leaves the counter
            // unchanged.
            AppCore.settings.usageCount += 1;
            AppCore.settings.save(service);
        }
        return false;
    }

    public static HistoryStore getHistory(IntelligentService service) {
        // Created on the first request and the same instance is returned afterwards.
        if (service.history == null) {
            service.history = new HistoryStore();
        }
        return service.history;
    }

    public static void showMessage(final IntelligentService service, final String text) {
        // Callers may be on the loop thread; the toast is shown on the main looper through
        // mainHandler, which exists only after onCreate.
        service.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TranslationToast.show(text, service);
            }
        });
    }

    public static void showResult(final IntelligentService service, final QueryResult result) {
        service.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TranslationToast.showResult(result, service);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Bound to the main looper rather than the calling thread, so anything posted runs on the
        // UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // With no activity recorded in AppCore, an EmptyActivity is started;
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a service context.
        if (AppCore.currentActivity == null) {
            Intent i = new Intent(this, EmptyActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_FROM_BACKGROUND);
            startActivity(i);
        }

        // The service is made foreground only when the notification setting is on; tapping the
        // notification opens MainActivity, and onDestroy checks the same setting before
        // stopForeground.
        if (AppSettings.isNotificationState()) {
            Intent notifyIntent = new Intent(this, MainActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notifyIntent, 0);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            try {
                // A failed or null decode of the large icon is tolerated, so the notification is
                // still built with just the small icon.
                Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                if (largeIcon != null) {
                    builder.setLargeIcon(largeIcon);
                }
            } catch (Exception ex) {
            }
            builder.setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.notif_title))
                    .setTicker(getString(R.string.notif_title))
                    .setContentIntent(contentIntent);
            Notification notification = builder.build();
            startForeground(3, notification);
        }
        // Loading here guarantees isSuspended finds a non-null AppCore.settings; sessionFlag is
        // read only once, at creation.
        if (AppCore.settings == null) {
            AppCore.settings = new DictionaryLoader();
        }
        AppCore.settings = AppCore.settings.load(this);
        AppCore.sessionFlag = AppSettings.isPerm();
        // Only the first non-null value is kept; a later service instance does not overwrite it.
        if (AppCore.appContext == null) {
            AppCore.appContext = this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new loop thread starts only when running is false; START_STICKY asks the system to
        // recreate the service if its process is killed.
        if (!running) {
            new Thread(new ServiceLoopRunnable(this)).start();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients only start this service.
        return null;
    }

    @Override
    public void onDestroy() {
        // Clearing the flag lets a later onStartCommand on a new instance start a fresh loop.
        running = false;
        if (AppSettings.isNotificationState()) {
            stopForeground(true);
        }
        super.onDestroy();
    }
}
