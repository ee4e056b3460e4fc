/*
 * Processes the notification list fetched by SyderiaSdk.fetchNotifications. The body is sorted by
 * each item's order field when it parses as a JSON array, saved through LinkBuilder unless it is
 * empty, and broadcast at once unless notifications are queued. When markRead is set, the ids of
 * the items in the parsed result list are added to the blacklist.
 */
package unnamed;

import android.content.Intent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class NotificationCallback
  implements ResponseCallback<JSONObject>
{
  /**
   * When true, returned ids are blacklisted so fetchNotifications sends them with later requests.
   */
  private boolean markRead;

  NotificationCallback(boolean paramBoolean)
  {
    this.markRead = paramBoolean;
  }

  @Override
  public final void onFailur(List<JSONObject> paramList, ResponseInfo paramResponseInfo) {}

  @Override
  public final void onSuccess(List<JSONObject> paramList, ResponseInfo paramResponseInfo)
  {
    // A missing or blank body means nothing is saved, broadcast or blacklisted.
    if ((paramResponseInfo != null) && (paramResponseInfo.body != null) && (paramResponseInfo.body.trim().length() > 0))
    {
      String data = paramResponseInfo.body;
      try
      {
        data = SyderiaSdk.sortByOrder(new JSONArray(data)).toString();
      }
      catch (Exception localException)
      {
        // the data is kept unsorted when it is not a JSON array
      }
      // An empty fetch keeps the queue; a new one is delivered by the next ServiceCheckTask.
      if (!data.equals("[]"))
      {
        LinkBuilder.saveNotifications(SyderiaSdk.context, data);
        ServiceCheckTask.checked = false;
      }
      if (!SyderiaSdk.queuedNotifications)
      {
        Intent localIntent = new Intent();
        localIntent.setAction("com.syderia.sdk.notification");
        localIntent.putExtra("data", data);
        // FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in apps that are in the stopped state get
        // the broadcast too.
        localIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        SyderiaSdk.context.sendBroadcast(localIntent);
      }
      // Ids come from the parsed result list, not the body string; items that are null or lack an
      // id are skipped.
      if ((this.markRead) && (paramList != null))
      {
        for (int i = 0; i < paramList.size(); i++)
        {
          JSONObject localJSONObject = paramList.get(i);
          if ((localJSONObject != null) && (localJSONObject.has("id")))
            SyderiaSdk.addToBlacklist(paramList.get(i).opt("id").toString());
        }
      }
    }
  }
}
