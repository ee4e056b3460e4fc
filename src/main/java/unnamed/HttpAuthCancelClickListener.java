package unnamed;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

/**
 * Negative button of the sign-in dialog: cancels the authentication request.
 */
final class HttpAuthCancelClickListener implements DialogInterface.OnClickListener
{
    private HttpAuthHandler authHandler;

    HttpAuthCancelClickListener(BrowserWebViewClient client, HttpAuthHandler authHandler)
    {
        super();
        this.authHandler = authHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The WebView gets no credentials for this request; the client argument is not kept.
        authHandler.cancel();
    }
}
