package unnamed;

import java.io.Serializable;

/**
 * This class will build the final authorization header
 * 
 */
public class OAuthHeaderBuilder implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Build and add the authorization header to the response
	 * 
	 * @param signature
	 *            The signature base
	 * @param response
	 *            The request object
	 * @param params
	 *            The request parameters
	 * @return The header string
	 */
	public String buildAuthorizationHeader(String signature, Request response, ParameterMap params)
	{
		// Optional entries appear only when present, each followed by ", ". The five fixed entries
		// follow in this order. oauth_signature always comes last, with no trailing separator.
		StringBuilder sb = new StringBuilder();
		sb.append("OAuth ");
		if (params.containsKey("realm"))
		{
			sb.append(params.formatHeaderEntry("realm"));
			sb.append(", ");
		}
		if (params.containsKey("oauth_token"))
		{
			sb.append(params.formatHeaderEntry("oauth_token"));
			sb.append(", ");
		}
		if (params.containsKey("oauth_callback"))
		{
			sb.append(params.formatHeaderEntry("oauth_callback"));
			sb.append(", ");
		}
		if (params.containsKey("oauth_verifier"))
		{
			sb.append(params.formatHeaderEntry("oauth_verifier"));
			sb.append(", ");
		}

		sb.append(params.formatHeaderEntry("oauth_consumer_key")).append(", ");
		sb.append(params.formatHeaderEntry("oauth_version")).append(", ");
		sb.append(params.formatHeaderEntry("oauth_signature_method")).append(", ");
		sb.append(params.formatHeaderEntry("oauth_timestamp")).append(", ");
		sb.append(params.formatHeaderEntry("oauth_nonce")).append(", ");
		// The signature is taken from the argument, not from params, so whatever is passed here is
		// what gets sent.
		sb.append(OAuthEncoder.encodeParameter("oauth_signature", signature));
		String header = sb.toString();
		// The header is set on the request and also returned.
		response.addHeader("Authorization", header);
		return header;
	}
}
