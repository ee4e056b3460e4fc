package unnamed;

import android.os.AsyncTask;

/**
 * This class fetches the access token and token secret using the OAuth
 * verifier.
 * 
 */
final class AccessTokenTask extends AsyncTask<Void, String, ParameterMap>
{
	private OAuthCallbackHandler oAuthDialogListener;
	private Throwable error;
	private String oauthVerifier;

	AccessTokenTask(OAuthCallbackHandler oauthDialogListener, String oauthVerifier)
	{
		this.oAuthDialogListener = oauthDialogListener;
		this.oauthVerifier = oauthVerifier;
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		// Runs on the UI thread before the background work. The dialog is dismissed in
		// onPostExecute's finally block, so it closes on every outcome.
		oAuthDialogListener.session.dialog.show();
	}

	@Override
	protected final ParameterMap doInBackground(Void... params)
	{
		return fetchAccessToken();
	}

	@Override
	protected final void onPostExecute(ParameterMap response)
	{
		super.onPostExecute(response);

		try
		{
			// error is set on the worker thread; AsyncTask makes it visible here once
			// doInBackground has returned.
			if (error != null)
			{
				oAuthDialogListener.session.listener.onFailure(error);
				return;
			}

			try
			{
				// A null response or any other exception while copying is reported through
				// onFailure instead of onSuccess.
				oAuthDialogListener.session.accessToken.token = response.getValue("oauth_token");
				oAuthDialogListener.session.accessToken.tokenSecret = response.getValue("oauth_token_secret");
				oAuthDialogListener.session.accessToken.screenName = response.getValue("screen_name");
				oAuthDialogListener.session.accessToken.userId = response.getValue("user_id");
			}
			catch (Throwable e)
			{
				oAuthDialogListener.session.listener.onFailure(e);
				return;
			}

			oAuthDialogListener.session.listener.onSuccess(oAuthDialogListener.session.accessToken);
		}
		finally
		{
			// Runs after success, after a stored error, and after a copy failure alike.
			oAuthDialogListener.session.dialog.dismiss();
		}
	}

	/**
	 * Response parameters are returned even when getAccessToken threw, so onPostExecute must check
	 * error first.
	 */
	private ParameterMap fetchAccessToken()
	{
		try
		{
			// try to get the access token...
			oAuthDialogListener.session.service.getAccessToken(oAuthDialogListener.session.requestToken, oauthVerifier);
		}
		catch (Throwable e)
		{
			// if it goes wrong, we need to inform the app... save error :-(
			error = e;
		}
		// The response parameters should hold oauth_token, oauth_token_secret, screen_name and
		// user_id.
		return oAuthDialogListener.session.service.getResponseParameters();
	}

}
