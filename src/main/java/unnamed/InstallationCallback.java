/*
 * Result handler for the installation request: success, or a failure with status 403 or 501,
 * stores the registered flag for the current version; any other failure leaves it unset so
 * registration is tried again.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

final class InstallationCallback
  implements ResponseCallback<JSONObject>
{
  @Override
  public final void onFailur(List<JSONObject> paramList, ResponseInfo paramResponseInfo)
  {
    if ((paramResponseInfo != null) && ((paramResponseInfo.statusCode == 403) || (paramResponseInfo.statusCode == 501)))
      SyderiaSdk.setInstallRegistered(true);
  }

  @Override
  public final void onSuccess(List<JSONObject> paramList, ResponseInfo paramResponseInfo)
  {
    SyderiaSdk.setInstallRegistered(true);
  }
}
