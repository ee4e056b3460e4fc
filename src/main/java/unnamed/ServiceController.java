/*
 * Starts, stops and checks three background services through a shared static context. The
 * no-argument start and stop methods use appContext, so a Context overload or a direct assignment
 * must set it first. Air and web intents are kept from their last start and rebuilt on stop when
 * none exists, while the intelligent service uses a new intent each time. The running checks ask
 * ActivityManager for every running service and compare class names.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.syderia.intellidict.services.AirService;
import com.syderia.intellidict.services.IntelligentService;
import com.syderia.intellidict.services.WebService;

public final class ServiceController 
{	
	/**
	 * Must be set before any no-argument call, otherwise those calls throw NullPointerException.
	 */
	public static Context appContext;
	
	private static Intent airIntent  = null;
	private static Intent webIntent 		 = null;
	
	public static void startIntelligentService()
	{
		Intent im = new Intent(appContext, IntelligentService.class);
		appContext.startService(im);
	}
	public static void startIntelligentService(Context c)
	{
		appContext = c; 
		startIntelligentService();
	}
	
	public static void stopIntelligentService()
	{
		Intent im = new Intent(appContext, IntelligentService.class);
		appContext.stopService(im);
	}
	
	public static void stopIntelligentService(Context c)
	{
		appContext = c; 
		stopIntelligentService();
	}
	
	public static void startAirService()
	{
		airIntent = new Intent(appContext, AirService.class);
		appContext.startService(airIntent);
	}
	
	public static void startAirService(Context c)
	{
		appContext = c; 
		startAirService();
	}
	
	public static void stopAirService()
	{
		// stopService matches on the component, so a freshly built intent still stops a service
		// started earlier.
		if(airIntent==null) airIntent = new Intent(appContext, AirService.class);
		appContext.stopService(airIntent);
	}
	
	public static void stopAirService(Context c)
	{
		appContext = c; 
		stopAirService();
	}


    public static void startWebService()
    {
        webIntent = new Intent(appContext, WebService.class);
        appContext.startService(webIntent);
    }

	public static void stopWebService()
	{
		if(webIntent==null) webIntent = new Intent(appContext, WebService.class);
		appContext.stopService(webIntent);
	}
	
	public static boolean isWebServiceRunning(Context context)
    {
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list, and the first class-name match returns true.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
        {
            if (WebService.class.getName().equals(service.service.getClassName())) { return true; }
        }
        return false;
    }
	
	public static boolean isAirServiceRunning(Context context)
	{
		ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) 
		{
			if (AirService.class.getName().equals(service.service.getClassName())) { return true; }
		}
		return false;
	}
	
	public static boolean isIntelligentServiceRunning(Context context)
	{
		ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) 
		{
			if (IntelligentService.class.getName().equals(service.service.getClassName())) { return true; }
		}
		return false;
	}
}
