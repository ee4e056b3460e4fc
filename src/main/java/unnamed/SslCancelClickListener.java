package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.CheckBox;

/**
 * Negative button of the SSL warning. If remember is checked, stores a reject decision for this
 * host and error type. The load is always cancelled. Cancelling the dialog, for example with Back,
 * also cancels the load and stores nothing.
 */
final class SslCancelClickListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener
{
	private CheckBox rememberBox;
	private WebView webView;
	private String host;
	private int errorType;
	private SslErrorHandler errorHandler;
	
	
	SslCancelClickListener(BrowserWebViewClient client, CheckBox rememberBox, WebView webView,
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
			        false);
		}
		dialog.dismiss();
		// Runs after the dialog is dismissed, whether or not a decision was stored.
		errorHandler.cancel();
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		errorHandler.cancel();
	}

}
