/*
 * Sends one analytics event with the captured category, action, label and value through
 * AppCore.tracker; if the tracker is not ready, the exception is swallowed and the event is lost.
 */
package unnamed;

import com.google.android.gms.analytics.HitBuilders;

final class EventSender implements Runnable 
{
    private String category = "";
    private String action = "";
    private String label = "";
    private long value = 0;
    
    EventSender(String c, String a, String l, long v)
    {
    	category = c; action = a; label = l; value = v;
    }

	public final void run()
	{
		try
		{
			AppCore.tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
		}
		catch(Exception e){}	
	}
}
