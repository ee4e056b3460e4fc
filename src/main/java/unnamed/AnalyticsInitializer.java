/*
 * Runs on a background thread started by AppCore's constructor and builds the Google Analytics
 * instance and the app tracker into AppCore's static fields.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.syderia.intellidict.R;

final class AnalyticsInitializer implements Runnable 
{
	private Context appContext;
	
	AnalyticsInitializer(AppCore app, Context c) { appContext = c; }

	public final void run() 
	{	
		try
		{
			AppCore.analytics = GoogleAnalytics.getInstance(appContext);					
			// Hits are dispatched every 30 seconds and dry run is off, so hits are sent. Any
			// failure is swallowed and can leave analytics or tracker null.
			AppCore.analytics.setLocalDispatchPeriod(30);
			AppCore.analytics.setDryRun(false);
			AppCore.analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
	
			AppCore.tracker = AppCore.analytics.newTracker(R.xml.analytics);					
			// 5-minute session timeout
			AppCore.tracker.setSessionTimeout(300);
			AppCore.tracker.enableExceptionReporting(true);
		}
		catch(Exception e){}
	}
}
