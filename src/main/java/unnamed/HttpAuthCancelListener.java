/*
 * Cancels the pending HTTP authentication request when the credentials dialog is cancelled, for
 * example with Back, so the WebView stops waiting for credentials.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

final class HttpAuthCancelListener implements DialogInterface.OnCancelListener
{
	private HttpAuthHandler authHandler;
	
	HttpAuthCancelListener(BrowserWebViewClient client, HttpAuthHandler authHandler)
	{
		super();
		this.authHandler = authHandler;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) 
	{
		authHandler.cancel();
	}

}
