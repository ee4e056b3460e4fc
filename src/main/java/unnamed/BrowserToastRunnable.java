/*
 * Shows the stored message as a long Toast when run, so code off the main thread can post it to a
 * main-looper Handler.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

final class BrowserToastRunnable implements Runnable
{
	private String message;
	private Context context;	
	
	BrowserToastRunnable(BrowserWebViewClient client, Context webViewContext, String message)
	{
		this.context = webViewContext;
		this.message = message;
	}
	
	@Override
	public void run() 
	{
		Toast.makeText(
				context, 
				message,
				Toast.LENGTH_LONG).show();
	}
}
