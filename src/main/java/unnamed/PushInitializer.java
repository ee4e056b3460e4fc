/*
 * On its own thread, posts a ThreadStopper for that thread 2000 ms ahead, then starts saving the
 * current Parse installation in the background; any exception is ignored.
 */
package unnamed;

import android.os.Handler;

import com.syderia.intellidict.MainActivity;
import com.parse.ParseInstallation;
import com.parse.PushService;

final class PushInitializer implements Runnable 
{
	PushInitializer(AppCore appCore) {}

	public final void run() 
	{
		try
		{
			Thread t = Thread.currentThread();
			
			Handler handler = new Handler();
			handler.postDelayed(new ThreadStopper(this, t), 2000);
			
			ParseInstallation.getCurrentInstallation().saveInBackground();
		}
		catch(Exception e){}
	}
}
