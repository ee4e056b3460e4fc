package com.syderia.intellidict.services;

import android.content.res.AssetManager;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.AppCore;
import unnamed.AppSettings;

/**
 * Runnable form of DicompressService.decompress, run on the service's executor thread.
 */
public class Dicompressor implements java.lang.Runnable {
    final DicompressService service;

    public Dicompressor(DicompressService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            // Prepares a Looper on the worker thread so code needing one here does not fail; a
            // second prepare throws and is only logged.
            Looper.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppCore.getStorageDirectory();
            // Deletes any earlier System.obj so only a finished extraction leaves one behind.
            File s = new File(AppCore.getExternalFilesDirectory() + "/System.obj");
            if (s.exists()) {
                s.delete();
            }

            new File(AppCore.getExternalFilesDirectory()).mkdirs();
            File i = new File(AppCore.getExternalFilesDirectory() + "/img.obj");
            i.createNewFile();
            FileOutputStream fos = new FileOutputStream(i);
            AssetManager assets = AppCore.currentActivity.getAssets();
            InputStream inputStream = assets.open("img.dat");
            int bytesRead = -1;
            byte[] buffer = new byte[10240];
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

            // Extracts in 10240-byte chunks with a 1 ms pause each until read returns 0 or -1.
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
            File img = new File(AppCore.getExternalFilesDirectory() + "/img.obj");
            if (img.exists())
                img.delete();
            // Cleared only on success; on failure the partial System.obj, img.obj and img.dat are
            // removed.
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
        if (DicompressService.hostActivity != null) {
            DicompressService.hostActivity.finish();
            DicompressService.hostActivity = null;
        }
        // Stops the service in every case, ending the foreground notification with it.
        service.stopForeground(true);
        service.stopSelf();
    }
}
