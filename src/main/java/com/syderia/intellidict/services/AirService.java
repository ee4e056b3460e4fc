/*
 * Runs a floating bubble drawn over other apps, plus a hidden drop target. When the notification
 * setting is on, it also runs as a foreground service with a notification. onCreate makes sure an
 * activity is tracked, builds the notification and loads settings into AppCore. The first start
 * command adds both overlay views and hands this service to the overlay manager as its AirControl
 * callback. Through that callback, onTap opens the AirWindow and onSnap tears everything down and
 * stops the service. The static serviceRunning and toggleButton fields are shared with other
 * classes.
 */
package com.syderia.intellidict.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syderia.intellidict.EmptyActivity;
import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;
import com.syderia.windowingsystem.IntelliWindow;

import unnamed.AppCore;
import unnamed.AppSettings;
import unnamed.AirControl;
import unnamed.DictionaryLoader;
import unnamed.FloatWindowManager;
import unnamed.OverlayTouchListener;
import unnamed.RestartAirTask;

public class AirService extends Service implements AirControl {
    private FloatWindowManager airOverlay;
    /**
     * Becomes true on every start command and false in onDestroy, so other classes can check
     * whether the service is running. onBind returns null, so they cannot bind to it.
     */
    public static boolean serviceRunning = false;
    private Notification notification;
    /**
     * When a toggle has been registered here, onSnap unchecks it so the toggle matches the
     * dismissed overlay; while it is null that step is skipped.
     */
    public static CompoundButton toggleButton = null;

    @Override
    public void onCreate() {
        super.onCreate();

        // With no tracked activity, a placeholder EmptyActivity is started; starting an activity
        // from a service context requires FLAG_ACTIVITY_NEW_TASK.
        if (AppCore.currentActivity == null) {
            Intent i = new Intent(this, EmptyActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_FROM_BACKGROUND);
            startActivity(i);
        }

        // Only when this setting is on does the service go to the foreground; otherwise it runs as
        // a plain background service.
        if (AppSettings.isNotificationState()) {
            String notifyTicker = getString(R.string.air_service_alert);
            Intent notifyIntent = new Intent(this, MainActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notifyIntent, 0);
            Bitmap largeIcon = null;
            // If decoding fails, largeIcon stays null and the builder below leaves the large icon
            // out.
            try {
                largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_air);
            } catch (Exception ex) {
            }
            {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                if (largeIcon != null) {
                    builder = builder.setLargeIcon(largeIcon);
                }
                builder.setSmallIcon(R.drawable.ic_air)
                        .setContentTitle(getString(R.string.air_service_title))
                        .setContentText(getString(R.string.air_service_alert))
                        .setTicker(notifyTicker)
                        .setContentIntent(contentIntent);
                notification = builder.build();
            }

            // Notification id 2; onDestroy calls stopForeground only under the same setting check.
            startForeground(2, notification);
        }
        // Makes sure a loader exists, then replaces it with whatever load(this) returns.
        if (AppCore.settings == null) {
            AppCore.settings = new DictionaryLoader();
        }
        AppCore.settings = AppCore.settings.load(this);

        AppCore.sessionFlag = AppSettings.isPerm();

        // Sets the shared context only when nothing else has set it yet.
        if (AppCore.appContext == null) {
            AppCore.appContext = this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (AppCore.appContext == null) {
                AppCore.appContext = this;
            }
        } catch (Exception ex) {
        }

        // The overlay pair is built on the first start command only; a later one keeps it.
        serviceRunning = true;
        // A later start command leaves early, so the overlay views are never added to the
        // WindowManager a second time.
        if (airOverlay != null) {
            return START_STICKY;
        }

        airOverlay = new FloatWindowManager(this);
        airOverlay.callback = this;

        // Set up the remove target
        airOverlay.bubblePanel = (RelativeLayout) airOverlay.inflater.inflate(R.layout.layout_air_remove, null);
        // TYPE_PHONE draws over other apps. FLAG_NOT_FOCUSABLE leaves key input with the app
        // underneath, and FLAG_LAYOUT_NO_LIMITS lets the view extend past the screen edges.
        airOverlay.iconParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        airOverlay.iconParams.gravity = Gravity.TOP | Gravity.LEFT;
        // The drop target is added hidden (GONE) and takes no space until it is made visible.
        airOverlay.bubblePanel.setVisibility(View.GONE);
        airOverlay.icon = (ImageView) airOverlay.bubblePanel.findViewById(R.id.remove_img);
        airOverlay.windowManager.addView(airOverlay.bubblePanel, airOverlay.iconParams);

        airOverlay.mainPanel = (RelativeLayout) airOverlay.inflater.inflate(R.layout.layout_air_head, null);
        airOverlay.mainPanel.findViewById(R.id.head_img);

        // Gets dimensions of screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // position is filled with the display size in pixels; on versions older than Honeycomb
            // the deprecated width and height getters are used instead.
            airOverlay.windowManager.getDefaultDisplay().getSize(airOverlay.position);
        } else {
            int width = airOverlay.windowManager.getDefaultDisplay().getWidth();
            int height = airOverlay.windowManager.getDefaultDisplay().getHeight();
            airOverlay.position.set(width, height);
        }

        // Set up the window panel
        airOverlay.panelParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        airOverlay.panelParams.gravity = Gravity.TOP | Gravity.LEFT;
        // With TOP|LEFT gravity, the bubble starts at the left edge, 100 pixels below the top of
        // the screen.
        airOverlay.panelParams.x = 0;
        airOverlay.panelParams.y = 100;
        airOverlay.windowManager.addView(airOverlay.mainPanel, airOverlay.panelParams);

        // Touch listener of main window
        airOverlay.mainPanel.setOnTouchListener(new OverlayTouchListener(airOverlay));
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        //Not implemented
        return null;
    }

    @Override
    public void onDestroy() {
        // The flag is cleared first, then the views, the notification and any open AirWindow are
        // removed. closeAll errors are swallowed so super.onDestroy still runs.
        serviceRunning = false;
        airOverlay.removeViews();
        if (AppSettings.isNotificationState()) {
            stopForeground(true);
        }
        try {
            IntelliWindow.closeAll(this, AirWindow.class);
        } catch (Exception ex) {
        }
        AirWindow.isOpen = false;
        super.onDestroy();
    }

    @Override
    public final void onTap() {
        // With no activity tracked, EmptyActivity is launched and RestartAirTask is posted 1000 ms
        // later on this thread's Handler. Otherwise any open AirWindow is closed and a fresh one
        // is shown with id 0, the id AirWindow closes on Back.
        if (AppCore.currentActivity == null) {
            Intent i = new Intent(this, EmptyActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_FROM_BACKGROUND);
            startActivity(i);
            Handler handler = new Handler();
            handler.postDelayed(new RestartAirTask(this), 1000);
        } else {
            IntelliWindow.closeAll(this, AirWindow.class);
            IntelliWindow.show(this, AirWindow.class, 0);
        }
    }

    @Override
    public final void onSnap() {
        // Removes the overlay, resets the toggle and closes the windows. stopService then ends the
        // service, and onDestroy runs afterwards.
        airOverlay.removeViews();
        if (toggleButton != null) {
            toggleButton.setChecked(false);
        }
        try {
            IntelliWindow.closeAll(this, AirWindow.class);
        } catch (Exception ex) {
        }
        AirWindow.isOpen = false;
        stopService(new Intent(this, AirService.class));
    }
}
