package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the message as a long toast when run.
 */
final class ToastRunnable2 implements Runnable
{
	private String message;
	private Context context;	
	
	ToastRunnable2(BrowserWebViewClient context, Context webViewContext, String message)
	{
		this.context = webViewContext;
		this.message = message;
	}
	
	@Override
	public void run() 
	{
		Toast t = Toast.makeText(
				context, 
				message,
				Toast.LENGTH_LONG);
		t.show();
	}
}
