/*
 * Positive button of the SSL warning dialog: if the remember box is checked, it stores an accept
 * decision for this host and error type, then dismisses the dialog and lets the load proceed.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.CheckBox;

final class SslAllowClickListener implements DialogInterface.OnClickListener
{
	private CheckBox rememberBox;
	private WebView webView;
	private String host;
	private int errorType;
	private SslErrorHandler errorHandler;
	
	
	SslAllowClickListener(BrowserWebViewClient client, CheckBox rememberBox, WebView webView,
						  String host, int errorType, SslErrorHandler errorHandler)
	{
		super();
		this.rememberBox = rememberBox;
		this.webView = webView;
		this.host = host;
		this.errorType = errorType;
		this.errorHandler = errorHandler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		if (rememberBox.isChecked())
		{
			SslPrefs.saveDecision(
					webView.getContext().getContentResolver(), 
					host, 
					errorType, 
					true);
		}
		dialog.dismiss();
		// The handler must be given either proceed or cancel, and this path always chooses
		// proceed.
		errorHandler.proceed();
	}
}
