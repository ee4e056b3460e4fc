/*
 * Runs a list fetch through ApiRequest on a background thread and hands the list plus the response
 * details to a callback on the UI thread. Passing JSONObject as the type returns raw objects; any
 * other class is mapped by Gson.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.List;

import org.json.JSONObject;

public final class JsonListRequest<T> extends AsyncTask<String,String,ResponseInfo> {

  private ApiRequest resource;
  private ResponseCallback<T> callback;
  private Class<T> type;
  /**
   * Written by fetch in the background and read by onPostExecute afterwards; it stays null if
   * fetch throws before assigning it.
   */
  private List result;


  public JsonListRequest(ApiRequest resource,ResponseCallback callback,Class type) {
    this.resource = resource;
    this.type = type;
    this.callback = callback;
  }

  @SuppressWarnings("unchecked")
private ResponseInfo fetch(String... value)
  {
    ResponseInfo result = new ResponseInfo();
    try {
      // Only the first argument is used as the query; calling execute with no arguments throws
      // here, the exception is printed, and the unfilled ResponseInfo is still returned.
      String request = value[0].toString();

      if( type == JSONObject.class ) {
        this.result = resource.getJsonObjects(request, result);
      } else {
        this.result = resource.getObjectsAs(request, result,type);
        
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
    if( response != null && callback != null ) {
      // A status of 400 or above counts as failure; anything lower goes to onSuccess.
      if( response.statusCode >= 400 ) {
        callback.onFailur(result,response);  
      } else {
        callback.onSuccess(result,response);
      }
    }
    
    
    super.onPostExecute(response);

    }
}
