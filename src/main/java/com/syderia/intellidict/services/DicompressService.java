/*
 * Foreground service that installs a data file into the external files directory. It copies asset
 * img.dat to img.obj, opens that copy as a zip and extracts entry System.obj, then deletes the
 * copy. On success it clears the splash-screen setting; on any exception it deletes System.obj,
 * img.obj and img.dat. Either way it finishes hostActivity if one is set and stops itself. From
 * Honeycomb on, each start command queues the work on a single-thread executor through
 * Dicompressor; older versions post DicompressStarterTask to the main looper.
 */
package com.syderia.intellidict.services;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.AppCore;
import unnamed.AppSettings;
import unnamed.DicompressStarterTask;

public class DicompressService extends Service {
    /**
     * Finished and set to null once decompression ends, whether it succeeded or failed.
     */
    public static Activity hostActivity;
    private Notification notification;
    private ExecutorService executor;

    // Copies the bundled archive out of the assets and extracts System.obj from it
    public static void decompress(DicompressService service) {
        try {
            AppCore.getStorageDirectory();
            File s = new File(AppCore.getExternalFilesDirectory() + "/System.obj");
            // An old System.obj is deleted before extracting, so new data is not written over an
            // earlier file.
            if (s.exists()) {
                s.delete();
            }

            new File(AppCore.getExternalFilesDirectory()).mkdirs();
            File i = new File(AppCore.getExternalFilesDirectory() + "/img.obj");
            i.createNewFile();
            FileOutputStream fos = new FileOutputStream(i);
            // Assets are read through the tracked activity, so one must be set; if it is null, the
            // exception is caught and the cleanup branch runs.
            AssetManager assets = AppCore.currentActivity.getAssets();
            InputStream inputStream = assets.open("img.dat");
            int bytesRead = -1;
            byte[] buffer = new byte[10240];
            // The loop stops at end of stream (-1) and also on a read of 0. Every chunk waits 1
            // ms, so a 1,048,576-byte asset, read as 103 chunks of up to 10240 bytes, takes at
            // least about 103 ms.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                try {
                    Thread.currentThread().sleep(1);
                } catch (Exception ex) {
                }
                fos.write(buffer, 0, bytesRead);
            }
            inputStream.close();
            fos.flush();
            fos.close();

            ZipFile zipFile = new ZipFile(AppCore.getExternalFilesDirectory() + "/img.obj");
            ZipEntry zipentry = zipFile.getEntry("System.obj");
            inputStream = zipFile.getInputStream(zipentry);
            File f = new File(AppCore.getExternalFilesDirectory() + "/System.obj");

            FileOutputStream output = new FileOutputStream(f);

            while ((bytesRead = inputStream.read(buffer)) > 0) {
                try {
                    Thread.currentThread().sleep(1);
                } catch (Exception ex) {
                }
                output.write(buffer, 0, bytesRead);
            }
            output.flush();
            output.close();
            inputStream.close();
            zipFile.close();
            // The temporary zip copy is deleted once System.obj has been written.
            File img = new File(AppCore.getExternalFilesDirectory() + "/img.obj");
            if (img.exists())
                img.delete();
            // The splash-screen setting is cleared only when every step above has succeeded.
            AppSettings.setSplashScreen(false);
        } catch (Exception ex) {
            File s = new File(AppCore.getExternalFilesDirectory() + "/System.obj");
            if (s.exists()) {
                s.delete();
            }
            File i = new File(AppCore.getExternalFilesDirectory() + "/img.obj");
            if (i.exists()) {
                i.delete();
            }
            File id = new File(AppCore.getExternalFilesDirectory() + "/img.dat");
            if (id.exists()) {
                id.delete();
            }
        }
        if (hostActivity != null) {
            hostActivity.finish();
            hostActivity = null;
        }
        // Removes the notification (id 12) and stops the service whatever the outcome.
        service.stopForeground(true);
        service.stopSelf();
    }

    @Override
    public void onCreate() {
        // A single worker thread means repeated start commands run decompress one after another,
        // never at the same time.
        executor = Executors.newSingleThreadExecutor();
        notification = new Notification(R.drawable.ic_launcher,
                "\u062f\u0631 \u062d\u0627\u0644 \u0646\u0635\u0628 \u067e\u0627\u06cc\u06af\u0627\u0647 \u062f\u0627\u062f\u0647",
                System.currentTimeMillis());
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        notification.setLatestEventInfo(this,
                "\u0633\u0631\u0648\u06cc\u0633 \u0646\u0635\u0628 \u067e\u0627\u06cc\u06af\u0627\u0647 \u062f\u0627\u062f\u0647",
                "", contentIntent);

        // The service goes to the foreground at once with notification id 12, which decompress
        // removes again when it finishes.
        startForeground(12, notification);
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Honeycomb on, the work runs on the executor thread; older versions post it to the
        // main looper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            executor.execute(new Dicompressor(this));
        } else {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new DicompressStarterTask(this));
        }
        // START_STICKY lets the system restart the service with a null intent; the intent is not
        // read, so decompression runs again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        //Not implemented
        return null;
    }
}
