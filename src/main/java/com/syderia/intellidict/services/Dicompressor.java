/*
 * Runnable that prepares a Looper on its thread and then performs the decompression for the
 * service it was given.
 */
package com.syderia.intellidict.services;

import android.os.Looper;

/**
 * Runs DicompressService.decompress on the service's executor thread.
 */
public class Dicompressor implements java.lang.Runnable {
    final DicompressService service;

    public Dicompressor(DicompressService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            // Looper.prepare throws if the thread already has a Looper, as the reused executor
            // thread will on a second run; the exception is printed and decompress still runs.
            Looper.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DicompressService.decompress(service);
    }
}
