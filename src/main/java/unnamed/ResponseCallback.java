package unnamed;

import java.util.List;

/**
 * onFailur and onSuccess both receive the parsed list, which can be null, together with the
 * response details.
 */
public interface ResponseCallback<T> {

	/**
	 * Called when the request failed.
	 * 
	 * @param response
	 *            The response received from the server.
	 */
	void onFailur(List<T> result,ResponseInfo response);

	/**
	 * Called when there is a successful request for data.
	 * 
	 * @param response
	 *            The response received from the server.
	 */
	void onSuccess(List<T> result,ResponseInfo response);

}
