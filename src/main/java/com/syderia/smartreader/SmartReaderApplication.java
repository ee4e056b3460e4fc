/*
 * Sets Calligraphy's default font at application start, ignoring any failure, then installs a new
 * WordLookupHandler as AppUtils.Instance before the framework's onCreate runs.
 */
package com.syderia.smartreader;

import android.app.Application;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import unnamed.AppUtils;
import unnamed.WordLookupHandler;

public class SmartReaderApplication extends Application {


    @Override
    public void onCreate() {

        try {
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/IRANSans.ttf")
                    .build());
        } catch (Exception e) {
        }
        AppUtils.Instance = new WordLookupHandler();
        super.onCreate();
    }
}
