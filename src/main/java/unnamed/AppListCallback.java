/*
 * Handles the server reply to the app lookup started by SyderiaSdk.initSession. It takes the first
 * returned App as the shared session app and stamps it with the local app id, installed version
 * name and configured group. It then caches the app as JSON in preferences, marks the SDK
 * initialized and registers the installation if this version is not yet registered.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.syderia.sdk.models.App;

import java.util.List;

final class AppListCallback
  implements ResponseCallback<App>
{
  @Override
  public final void onFailur(List<App> paramList, ResponseInfo paramResponseInfo) {}

  @Override
  public final void onSuccess(List<App> paramList, ResponseInfo paramResponseInfo)
  {
    if ((paramList != null) && (paramList.size() > 0))
    {
      SyderiaSdk.app = paramList.get(0);
      if (SyderiaSdk.app != null)
      {
        SyderiaSdk.app.AppId = SyderiaSdk.appId;
        try
        {
          String versionName = SyderiaSdk.context.getPackageManager().getPackageInfo(SyderiaSdk.context.getPackageName(), 0).versionName;
          SyderiaSdk.app.Version = versionName;
          // A missing or empty LastVersion in the server data means no update is known.
          if ((SyderiaSdk.app.LastVersion != null) && (SyderiaSdk.app.LastVersion.trim().length() > 0) && (!versionName.equals(SyderiaSdk.app.LastVersion)))
            SyderiaSdk.updateAvailable = true;
        }
        catch (PackageManager.NameNotFoundException localNameNotFoundException)
        {
          localNameNotFoundException.printStackTrace();
        }
        // The stored group is loaded first; if it differs from the group passed to init, the new
        // group is saved and the registered flag is cleared so the installation is sent again.
        SyderiaSdk.app.Group = SyderiaSdk.prefs.getString("group", "");
        if (!SyderiaSdk.group.equals(SyderiaSdk.app.Group))
        {
          SyderiaSdk.app.Group = SyderiaSdk.group;
          SyderiaSdk.prefs.edit().putString("group", SyderiaSdk.group).commit();
          // setInstallRegistered keys the flag by app.Version, so it relies on Version having been
          // set above.
          SyderiaSdk.setInstallRegistered(false);
        }
        String appJson = new Gson().toJson(SyderiaSdk.app);
        SyderiaSdk.prefs.edit().putString("application", appJson).commit();
        // Set before the registration check because registerInstallation returns without doing
        // anything while initialized is false.
        SyderiaSdk.initialized = true;
        if (!SyderiaSdk.isInstallRegistered())
          SyderiaSdk.registerInstallation();
      }
    }
  }
}
