/*
 * Sends a body to the ApiRequest resource on a background thread and delivers the response body,
 * parsed as a list of JSON objects, to a callback on the UI thread. The first execute argument is
 * the body. An optional second argument is a query that routes the call through ApiRequest.post;
 * without it, the body goes straight to the client at the resource path.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRequest extends AsyncTask<String,String,ResponseInfo> {

  private ApiRequest resource;
  private ResponseCallback<JSONObject> callback;


  public JsonRequest(ApiRequest resource,ResponseCallback<JSONObject> callback) {
    this.resource = resource;
    this.callback = callback;
  }

  private ResponseInfo fetch(String... value)
  {
    String post = value[0].toString();
    // An empty string means no query. A missing second argument throws
    // ArrayIndexOutOfBoundsException, which the catch swallows, so the value stays empty.
    String action = "";
    try {
      action = value[1];
    } catch (Exception e) {
      // no action given
    }
    

    ResponseInfo result = new ResponseInfo();
    try {
      if( action.length() > 0 ) {
        result = this.resource.post(action,post);

      } else {
        // Wrapping makes the body start with '[' so onPostExecute can parse it as a JSONArray,
        // e.g. {"id":1} becomes [{"id":1}].
        result = ApiRequest.wrapAsJsonArray(this.resource.client.execute(resource.path,post));

      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }

  @Override
  protected final ResponseInfo doInBackground(String... params) {
    return fetch(params);
  }


  @Override
  protected final void onPostExecute(ResponseInfo response) {
    // If the request produced no ResponseInfo, the callback gets onFailur with a null list.
    if( response != null  ) {
      List<JSONObject> jsonArray = null; 
      if( callback != null ) {
        if( response.body != null ) {
          try {
            // If the body is not valid JSON, jsonArray stays null and the callback still fires
            // with the outcome chosen by the status code.
            JSONArray array = new JSONArray(response.body);
            jsonArray = new ArrayList<JSONObject>();
            for(int x = 0; x < array.length(); x++)
            {
              // optJSONObject yields null for an element that is not an object, so the list can
              // contain nulls instead of the parse failing.
              JSONObject parsed = array.optJSONObject(x);
              jsonArray.add(parsed);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }

        }

        if( response.statusCode >= 400 ) {
          if( callback != null ) {
            callback.onFailur(jsonArray, response);
          }   
        } else {
          if( callback != null ) {
            callback.onSuccess(jsonArray, response);
          }

        }
      }

    } else {
      if( callback != null ) {
        callback.onFailur(null, response);
      }
    }
    super.onPostExecute(response);

    }
}
