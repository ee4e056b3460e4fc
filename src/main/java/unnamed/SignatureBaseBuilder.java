package unnamed;

import java.net.URI;

/**
 * This class is responsible for creating the signature base string
 * 
 */
public final class SignatureBaseBuilder
{
	private Request request;
	private ParameterMap parameters;

	/**
	 * Constructor requires a request and header parameters
	 * 
	 * @param request
	 *            The request resource object.
	 * @param parameters
	 *            Header parameters from response.
	 */
	public SignatureBaseBuilder(Request request, ParameterMap parameters)
	{
		this.request = request;
		this.parameters = parameters;
	}

	/**
	 * Method will build the signature base string
	 * 
	 * @return String to base as signature base message.
	 * @throws OAuthException
	 *             Throws exception if base cannot be created
	 */
	public final String buildSignatureBase() throws OAuthException
	{
		try
		{
			URI uri = new URI(request.getUrl());

			String scheme = uri.getScheme().toLowerCase();
			String authority = uri.getAuthority().toLowerCase();
			boolean dropPort = (scheme.equals("http") && uri.getPort() == 80) || (scheme.equals("https") && uri.getPort() == 443);
			if (dropPort)
			{
				// find the last : in the authority
				int index = authority.lastIndexOf(":");
				if (index >= 0)
				{
					authority = authority.substring(0, index);
				}
			}

			String path = uri.getRawPath();
			if (path == null || path.length() <= 0)
			{
				path = "/";
			}
			String url = scheme + "://" + authority + path;

			String sp = normalizeParameters();

			StringBuilder sb = new StringBuilder();
			// Each part is percent-encoded, so any '&' inside the URL or the parameter string
			// cannot be mistaken for one of the two separators.
			sb.append(request.getVerb()).append('&').append(OAuthEncoder.encode(url)).append('&').append(OAuthEncoder.encode(sp));

			return sb.toString();
		}
		catch (Exception e)
		{
			// A missing scheme or authority fails as NullPointerException and surfaces here as
			// OAuthException, like a malformed URI does.
			throw new OAuthException(e);
		}
	}

	/**
	 * @return normalized parameters
	 */
	private String normalizeParameters()
	{
		// With no parameters, the third part of the base string is empty.
		if (parameters == null)
		{
			return "";
		}
		StringBuilder paramString = new StringBuilder();
		int i = 0;
		for (String key : parameters.keySet())
		{
			// oauth_signature and realm never go into the signed parameter string.
			if (!"oauth_signature".equals(key) && !"realm".equals(key))
			{
				if (i > 0)
				{
					paramString.append("&");
				}
				paramString.append(parameters.getEncoded(key));
				i++;
			}
		}

		return paramString.toString();
	}
}
