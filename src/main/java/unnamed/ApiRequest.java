package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This lets you interact with an online API in an easy way :)
 *
 */
public final class ApiRequest {

  String path;
  RestClient client;


  /**
   * The constructor requires the client object and path of
   * resource.
   * 
   * @param client
   *      The client object
   * @param resource
   *      The specific api resource
   * 
   */
  public ApiRequest(RestClient client,  String resource) {
    this.path = resource;
    this.client = client;
  }
  
  /**
   * Retrieves objects from the API as JSON object array
   * @param resource
   *      The query to append to the resource path
   * @param response
   *      Receives the response information
   * @return The parsed objects, or null if the request failed
   */
  public final List<JSONObject> getJsonObjects(String resource,ResponseInfo response)
  {
	  // Starts as an empty ResponseInfo, so if encoding throws, these empty values are copied into
	  // response.
	  ResponseInfo received = new ResponseInfo();
	  try {
		  // The whole query is URL-encoded after "?", so "count=5" is sent as "?count%3D5". A null
		  // or empty query adds no "?".
		  String query = RestClient.prepareResource(path
				  + (resource != null ? resource.length() > 0 ? "?" + URLEncoder.encode(resource, "UTF-8") : "" : ""));
		  received = client.executeGet(new HttpGet(client.baseUrl + query));
	  } catch (UnsupportedEncodingException e) {
		  e.printStackTrace();
	  }
	  // Results are copied into the caller's object so the caller sees status, headers and body.
	  if( received != null ) {
		  response.body = received.body;
		  response.headers = received.headers;
		  response.message = received.message;
		  response.statusCode = received.statusCode;
	  }
	  List<JSONObject> objects = null;
	  // Parses only when the status is below 400 and the body is non-empty; otherwise the result
	  // is null. This call also mutates response.body: "{...}" becomes "[{...}]".
	  if( response.statusCode < 400 && response.body != null && response.body.length() > 0 ) {
		  try {
			  JSONArray array = new JSONArray(wrapAsJsonArray(response).body);
			  objects = new ArrayList<JSONObject>();
			  for(int x = 0; x < array.length(); x++)
			  {
				  // getJSONObject throws on a non-object element, which ends parsing; the list
				  // built so far is returned.
				  objects.add(array.getJSONObject(x));
			  }
		  } catch (JSONException e) {
			  e.printStackTrace();
		  }
	  }
	  return objects;
  }
  
  /**
   * This method retrieves a list of objects as the specified type
   * passed in as parameter 't'.	
   * 
   * @param resource
   *      The resource to obtain from the api, such as home, mentions etc
   * @param response
   *       Receives the response information
   * @return The response containing the list of objects 
   */
  @SuppressWarnings("unchecked")
public final <T> List<T> getObjectsAs(String resource,ResponseInfo response,Class<T> t)
  {
	  Gson mapper = new Gson();
	   	List<JSONObject> objects = getJsonObjects(resource,response);
	   	// Never null: a failed request yields an empty list.
	   	List<T> top = new ArrayList<T>();
	   	if( objects != null ) {
	   		
	   		for(JSONObject received:objects)
	   		{
	   			top.add(mapper.fromJson(received.toString(),t));
	   		}
	   	}
	   	return top;
	  
  }

  /**
   * This method performs a post request to resource located with api
   * using the HTTP POST method. A response is returned from the server 
   * that wraps the information from the server. The response may be in 
   * JSON or text format, depending on what the resource responds with.
   * 
   * @param resource
   *      The query to append to the resource path
   * @param postbody
   *       The body to post
   * @return The response wrapped as a JSON array 
   */
  public final ResponseInfo post(String resource, String postbody) {
    ResponseInfo result = null;
    try {
      // A null resource makes URLEncoder throw NullPointerException. If encoding fails, null is
      // returned.
      result = client.execute(path + "?" + URLEncoder.encode(resource, "UTF-8"),postbody);
      return ApiRequest.wrapAsJsonArray( result );
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * This method sends the given body to the resource in the background.
   * 
   * @param resource
   *      The body passed to the request.
   * @param response
   * 		The call back receiving the response object.
   * 
   * @return Always null; the result is delivered to the callback.
   */
  public final ResponseInfo getAsync(String resource, ResponseCallback<JSONObject> response) {
    // The resource goes in as the post body with no action, so JsonRequest posts straight to path.
    JsonRequest req = new JsonRequest(this,response);
    req.execute(resource);
    return null;
  }

/**
 * Wraps the response body into a json array if it is not one already
 * @param response
 * @return the same response
 */
  static ResponseInfo wrapAsJsonArray(ResponseInfo response) {
    // A null response or body passes through unchanged. Only the first character is checked, and
    // the body is changed in place.
    if( response != null && response.body != null ) {
    	if( !response.body.startsWith("[") ) {
    		response.body = "[" + response.body + "]";
    	}
    }
		return response;
	}
}
