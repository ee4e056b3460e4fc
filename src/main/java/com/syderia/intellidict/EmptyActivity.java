/*
 * Startup screen that prepares shared application state and then closes itself after one second.
 * It sets up Calligraphy fonts with an IRANSans default, constructs AppSettings and AppCore with
 * the application context, and selects the stored active dictionary. It then loads the saved
 * settings and copies the persisted full-version flag into AppCore.sessionFlag. Analytics start
 * and stop are reported, with any error from the analytics calls ignored.
 */
package com.syderia.intellidict;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.FinishActivityRunnable;
import unnamed.DictionaryLoader;
import unnamed.AppSettings;
import unnamed.ServiceController;
import unnamed.AppCore;

public class EmptyActivity extends AppCompatActivity {
	
	@Override
	protected void attachBaseContext(Context newBase) {
		try {
			// If wrapping fails, the activity falls back to the plain context so it can still
			// attach.
			super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
		} catch (Exception e) {
			super.attachBaseContext(newBase);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
				.setDefaultFontPath("fonts/IRANSans.ttf")
				.setFontAttrId(R.attr.fontPath)
				.build());
		// Assigned before AppSettings and AppCore are constructed.
		ServiceController.appContext = getApplicationContext();
		new AppSettings(getApplicationContext());
		new AppCore(getApplicationContext());
		AppCore.currentActivity = this;
		AppCore.setTtsLanguage("us");
		// indexOfDictionary gives a negative index for an unknown name, and the next line clamps
		// that to 0. For example, -1 selects dictionary 0.
		int dictionaryId = AppCore.getTranslator().indexOfDictionary(AppSettings.getActiveDictionary());
		
		AppCore.getTranslator().selectDictionary((dictionaryId<0 ? 0 : dictionaryId));
		
		try {
			// A new DictionaryLoader is created only when none exists. It is then replaced by what
			// load returns, and a failure keeps the previous object.
			if(AppCore.settings == null)
				AppCore.settings = new DictionaryLoader();
			AppCore.settings = AppCore.settings.load(this);
		} catch (Exception e) {
		}
		
		AppCore.sessionFlag = AppSettings.isPerm();
		// FinishActivityRunnable runs 1000 ms later on this thread's looper.
		new Handler().postDelayed(new FinishActivityRunnable(this),1000);
		try {
			// analytics may be null or may throw. Both cases are ignored so startup goes on.
			AppCore.analytics.reportActivityStart(this);
		} catch (Exception x) {
		}
	}
	@Override
	protected void onStop() {
		try {
			AppCore.analytics.reportActivityStop(this);
		} catch (Exception x) {
		}
		super.onStop();
		}
	
	@Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
	}
	
}
