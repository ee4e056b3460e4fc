package unnamed;

import org.apache.http.Header;

/**
 * Status, reason, body and headers of one HTTP reply.
 */
public class ResponseInfo {
    /**
     * Any status code is stored, including error statuses.
     */
    public int statusCode;
    public String body;
    public String message;
    public Header[] headers;
}
