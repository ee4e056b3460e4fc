/*
 * Runs floating overlay windows inside a service, keyed by integer id in a SparseArray. The static
 * show, close and closeAll methods send startService intents, and onStartCommand routes each one
 * to showWindow, closeWindow or closeAllWindows. Subclasses supply the title, icon, content and
 * layout, and can veto a show, a close or a close-all through hooks that return true. The service
 * stops itself with the latest start id once no window is left, and onDestroy removes whatever
 * windows remain from the WindowManager.
 */
package com.syderia.windowingsystem;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syderia.windowingsystem.ui.Window;

/**
 * A service that shows floating windows, each one identified by an id. show, close and closeAll
 * reach the service through startService intents.
 */
public abstract class IntelliWindow extends Service {
    /**
     * Actions that onStartCommand recognises; any other action only triggers the empty-service
     * check.
     */
    public static final String ACTION_SHOW = "com.syderia.windowingsystem.SHOW";
    public static final String ACTION_CLOSE = "com.syderia.windowingsystem.CLOSE";
    public static final String ACTION_CLOSE_ALL = "com.syderia.windowingsystem.CLOSE_ALL";

    protected TextView titleView;
    /**
     * Set to the new window just before createWindowContent runs, so a subclass can reach it
     * there.
     */
    protected Window windowFrame;

    /**
     * Live windows by id; a window is added only after onWindowShow allows it, and removed before
     * its view is taken off screen.
     */
    private final SparseArray<Window> windows = new SparseArray<Window>();
    private WindowManager windowManager;
    /** A stop with this id is ignored by Android while a later start is pending. */
    private int lastStartId;

    public static void show(Context context, Class<? extends IntelliWindow> cls, int id) {
        context.startService(new Intent(context, cls).setAction(ACTION_SHOW).putExtra("id", id));
    }

    public static void close(Context context, Class<? extends IntelliWindow> cls, int id) {
        context.startService(new Intent(context, cls).setAction(ACTION_CLOSE).putExtra("id", id));
    }

    public static void closeAll(Context context, Class<? extends IntelliWindow> cls) {
        context.startService(new Intent(context, cls).setAction(ACTION_CLOSE_ALL));
    }

    public abstract String getWindowTitle();

    /** 0 = no icon. */
    public abstract int getWindowIcon();

    public abstract void createWindowContent(FrameLayout layout);

    public abstract IntelliWindowLayoutParams getWindowParams(int id);

    /**
     * Flags for window id; Window reads them in its constructor, and the default 0 gives an
     * undecorated window.
     */
    public int getWindowFlags(int id) {
        return 0;
    }

    /** Returning true cancels the show. */
    public boolean onWindowShow(int id, Window window) {
        return false;
    }

    /** Returning true cancels the hide. */
    public boolean onWindowHide(int id, Window window) {
        return false;
    }

    /** Returning true cancels the close. */
    public boolean onWindowClose(int id, Window window) {
        return false;
    }

    /** Returning true cancels closing all windows. */
    public boolean onCloseAll() {
        return false;
    }

    public boolean onKeyEvent(int id, KeyEvent event) {
        return false;
    }

    public boolean isMaximizable() {
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Remembered so every later stopSelf passes the newest start id.
        lastStartId = startId;
        if (intent != null) {
            String action = intent.getAction();
            // A missing "id" extra means window 0.
            int id = intent.getIntExtra("id", 0);
            if (ACTION_SHOW.equals(action)) {
                showWindow(id);
            } else if (ACTION_CLOSE.equals(action)) {
                closeWindow(id);
            } else if (ACTION_CLOSE_ALL.equals(action)) {
                closeAllWindows();
            }
        }
        // When no window exists after the command, for example a close for an unknown id, the
        // service stops.
        if (windows.size() == 0) {
            stopSelf(lastStartId);
        }
        // If the process is killed, the service is not recreated with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        for (int i = 0; i < windows.size(); i++) {
            try {
                // Removal errors are ignored so one failure does not prevent removing the rest.
                windowManager.removeView(windows.valueAt(i));
            } catch (Exception ignored) {
            }
        }
        windows.clear();
        super.onDestroy();
    }

    private void showWindow(int id) {
        Window window = windows.get(id);
        if (window == null) {
            // The Window constructor reads the flags and layout params from this service, so those
            // callbacks run before createWindowContent.
            window = new Window(this, id);
            // windowFrame is the window being built, decorations already added.
            windowFrame = window;
            createWindowContent(window.getBody());
            // A vetoed show drops the new window before it is stored or added to the screen.
            if (onWindowShow(id, window)) {
                return;
            }
            windows.put(id, window);
            windowManager.addView(window, window.getWindowParams());
        } else {
            if (onWindowShow(id, window)) {
                return;
            }
            // Showing an id that is already open only raises that window again, after onWindowShow
            // allows it.
            window.bringWindowToFront();
        }
    }

    public final void closeWindow(int id) {
        Window window = windows.get(id);
        // Unknown ids and vetoed closes leave everything unchanged.
        if (window == null || onWindowClose(id, window)) {
            return;
        }
        windows.remove(id);
        try {
            windowManager.removeView(window);
        } catch (Exception ignored) {
        }
        if (windows.size() == 0) {
            stopSelf(lastStartId);
        }
    }

    private void closeAllWindows() {
        if (onCloseAll()) {
            return;
        }
        // Always takes the window at index 0, because each removal shifts the remaining entries
        // down.
        while (windows.size() > 0) {
            int id = windows.keyAt(0);
            Window window = windows.valueAt(0);
            if (onWindowClose(id, window)) {
                // A veto stops the loop; the windows not yet closed stay open and the service
                // keeps running.
                return;
            }
            windows.remove(id);
            try {
                windowManager.removeView(window);
            } catch (Exception ignored) {
            }
        }
        stopSelf(lastStartId);
    }
}
