/*
 * Takes a VIEW intent whose URI carries "text" and "type" query parameters, and finishes
 * immediately in every case. Non-blank text is spoken when TTS is enabled. A "window" type sends
 * the text to a fresh AirWindow, while a missing, blank or "transient" type translates it and
 * posts the result to UriLookupRunnable. Any exception is printed and the activity still finishes.
 */
package com.syderia.intellidict;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.syderia.intellidict.services.AirWindow;
import com.syderia.windowingsystem.IntelliWindow;

import unnamed.UriLookupRunnable;
import unnamed.QueryResult;
import unnamed.AppSettings;
import unnamed.AppCore;
import unnamed.ServiceController;

public class UriActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A cold start (no activity yet) initialises the core as EmptyActivity does.
		if (AppCore.currentActivity == null) {
			ServiceController.appContext = getApplicationContext();
			new AppSettings(getApplicationContext());
			new AppCore(getApplicationContext());
			int dictionaryId = AppCore.getTranslator().indexOfDictionary(AppSettings.getActiveDictionary());
			// A negative index, meaning the saved dictionary was not found, falls back to index 0.
			AppCore.getTranslator().selectDictionary((dictionaryId<0 ? 0 : dictionaryId));
			AppCore.sessionFlag = AppSettings.isPerm();
		}
		try {
			Intent intent = getIntent();
			String action = intent.getAction();
			String text = "";
			String type = "";
			// For any other action the text stays empty, so nothing below runs.
			if (Intent.ACTION_VIEW.equals(action)) {
				Uri data = getIntent().getData();
				text = data.getQueryParameter("text");
				type = data.getQueryParameter("type");
			}
			if (text != null && text.trim().length() > 0) {
				if (AppSettings.isUsingTTS()) {
					AppCore.setTtsLanguage(AppCore.getTranslator().getSelected().language);
					AppCore.speak(text);
				}
				// Any other non-blank type, such as "foo", gets speech only.
				if (type != null && !type.equals("transient")
						&& type.trim().length() > 0) {
					if (type.equals("window")) {
						// pendingText is set before the old windows close and the new one is
						// shown.
						AirWindow.pendingText = text;
						IntelliWindow.closeAll(UriActivity.this,
								AirWindow.class);
						IntelliWindow.show(UriActivity.this,
								AirWindow.class, 5);
					}
				} else {
					QueryResult res = AppCore.translate(text, null, 1);
					new Handler().post(new UriLookupRunnable(UriActivity.this, res));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// finish sits outside the try, so it runs whether the lookup succeeded or threw.
		finish();
	}

}
