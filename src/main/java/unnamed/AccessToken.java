package unnamed;

/**
 * This class stores access token and token secret variables as well as
 * the current logged in user's display name and userId.
 */
public final class AccessToken
{
	/**
	 * These four start null. Only the consumer key and secret are set at construction;
	 * AccessTokenTask fills the rest after the exchange.
	 */
	public String token;
	public String tokenSecret;
	public String userId;
	public String screenName;

	public String consumerKey;
	public String consumerSecret;

	/**
	 * Constructor for access token given consumer key/secret
	 * 
	 * @param consumerKey
	 *            Consumer key for application
	 * @param consumerSecret
	 *            Consumer secret for application
	 */
	public AccessToken(String consumerKey, String consumerSecret)
	{
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
	}
}
