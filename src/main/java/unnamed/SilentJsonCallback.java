package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * Callback that ignores both the success and the failure result.
 */
public final class SilentJsonCallback
  implements ResponseCallback<JSONObject>
{
  @Override
  public final void onFailur(List<JSONObject> paramList, ResponseInfo paramResponseInfo) {}

  @Override
  public final void onSuccess(List<JSONObject> paramList, ResponseInfo paramResponseInfo) {}
}
