// Stand-in for Parse's crash reporting add-on (not served in Maven): enable() logs uncaught crashes and passes them on.
package com.parse;

import android.content.Context;
import android.util.Log;

public final class ParseCrashReporting {
    private static boolean enabled = false;

    public static synchronized void enable(Context context) {
        if (enabled)
            return;
        enabled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                // Logged only; Parse itself uploads crash reports.
                Log.e("ParseCrashReporting", "Crash in thread " + thread.getName(), error);
                if (previous != null)
                    previous.uncaughtException(thread, error);
            }
        });
    }
}
