package unnamed;

import android.net.Uri;
import android.webkit.CookieSyncManager;

/**
 * Used to receive the redirect URL after a user has successfully given access
 * to our application. We receive the OAuth verifier code from it, and use that
 * to retrieve the OAuth access token.
 * 
 */
final class OAuthCallbackHandler implements AuthCallback
{
	final OAuthSession session;

	OAuthCallbackHandler(OAuthSession oAuthDialog)
	{
		session = oAuthDialog;
	}

	@Override
	public final void onFailure(int i, String errorMessage, String failingUrl)
	{
		session.listener.onFailure(new DialogError(i, errorMessage, failingUrl));
	}

	@Override
	public final void onRedirect(String url)
	{
		// Cookies from the authorization page are synced to storage before the redirect is acted
		// on.
		CookieSyncManager.getInstance().sync();

		Uri uri = Uri.parse(url);

		// If we have the oauth_verifier as parameter, the user allowed our
		// app access.
		String oauthVerifier = uri.getQueryParameter("oauth_verifier");
		// A redirect without oauth_verifier is reported as a cancel, not as a failure.
		if (oauthVerifier == null)
		{
			session.listener.onCancel();
		}
		else
		{
			// The token exchange is network work, so it runs on a background task.
			new AccessTokenTask(this, oauthVerifier).execute();
		}
	}

	@Override
	public final void onCancel()
	{
		session.listener.onCancel();
	}
}
