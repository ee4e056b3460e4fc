/*
 * Response callback that ignores both success and failure, for requests whose reply needs no
 * handling.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public final class DiscardJsonCallback
  implements ResponseCallback<JSONObject>
{
  @Override
  public final void onFailur(List<JSONObject> result, ResponseInfo response) {}

  @Override
  public final void onSuccess(List<JSONObject> result, ResponseInfo response) {}
}
