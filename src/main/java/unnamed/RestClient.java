/*
 * Each request gets its own DefaultHttpClient with 30-second connect and read timeouts, and that
 * client is shut down after the reply is read. execute builds a JSON POST from baseUrl and a
 * resource path, and executeGet sends a ready-made GET unchanged. Both go through run, which
 * copies the status, reason, headers and body into a ResponseInfo.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Sends GET and JSON POST requests to one server. Any status comes back as a ResponseInfo; an I/O
 * failure gives null.
 */
public final class RestClient {
    public String baseUrl;

    public RestClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Makes the resource start with "/".
     */
    public static String prepareResource(String resource) {
        // For example "words" becomes "/words", and "/words" stays as it is; a null resource
        // throws NullPointerException.
        return resource.startsWith("/") ? resource : "/" + resource;
    }

    /**
     * The request's own URI is used, and baseUrl is not applied.
     */
    public ResponseInfo executeGet(HttpGet request) {
        return run(request);
    }

    /**
     * POSTs the JSON body to baseUrl + resource.
     */
    public ResponseInfo execute(String resource, String jsonBody) {
        HttpPost post = new HttpPost(baseUrl + prepareResource(resource));
        post.setHeader("Content-Type", "application/json; charset=utf-8");
        post.setEntity(new StringEntity(jsonBody, "UTF-8"));
        return run(post);
    }

    private ResponseInfo run(HttpUriRequest request) {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 30000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 30000);
        try {
            HttpResponse response = client.execute(request);
            ResponseInfo info = new ResponseInfo();
            info.statusCode = response.getStatusLine().getStatusCode();
            info.message = response.getStatusLine().getReasonPhrase();
            info.headers = response.getAllHeaders();
            HttpEntity entity = response.getEntity();
            // The body is read before the finally block shuts the connection manager down, and a
            // reply with no entity gets an empty body.
            info.body = entity != null ? EntityUtils.toString(entity, "UTF-8") : "";
            return info;
        } catch (IOException e) {
            Log.w("RestClient", request.getURI() + ": " + e);
            return null;
        } finally {
            client.getConnectionManager().shutdown();
        }
    }
}
