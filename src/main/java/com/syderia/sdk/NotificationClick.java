/*
 * Handles a broadcast from a notification action. The intent's extras decide whether it opens a
 * link and reports a "ck" event, or reports a "cl" event, to the "handler-notification-event"
 * endpoint. Afterwards it sets ServiceCheckTask.checked.
 */
package com.syderia.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.DiscardJsonCallback;
import unnamed.ServiceCheckTask;
import unnamed.SilentJsonCallback;
import unnamed.ApiClientFactory;

public class NotificationClick extends BroadcastReceiver {
	@Override
	public void onReceive(Context context,Intent intent)
	{
		// If the intent has no extras bundle, getExtras() returns null and the exception lands in
		// this outer catch, so checked is not set either.
		try
		{
			String uri = "";
			String id = "";
			if(intent.getExtras().containsKey("uri")) uri = intent.getExtras().getString("uri");
			if(intent.getExtras().containsKey("id")) id = intent.getExtras().getString("id");
			// "open" is tested first, so an intent carrying both "open" and "close" is handled as
			// an open.
			if(intent.getExtras().containsKey("open"))
			{
				if(uri.trim().length() > 0)
				{
					try
					{
						Intent viewIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
						// A receiver's context is not an activity, so starting an activity from it
						// needs FLAG_ACTIVITY_NEW_TASK.
						viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(viewIntent);
					}catch(Exception error){ error.printStackTrace(); }
				}
				// The link launch and the event report have separate try blocks, so a failure to
				// open the link does not stop the report.
				if(id.trim().length() > 0) 
				{
					try
					{
						ApiRequest request = ApiClientFactory.create("handler-notification-event");
    					String data = new JSONObject().put("ev", "ck").put("i", id).toString();
    					request.getAsync(data, new SilentJsonCallback());
					}catch(Exception error){ error.printStackTrace(); }
				}
			}
			else if(intent.getExtras().containsKey("close"))
			{
				if(id.trim().length() > 0) 
				{
					try
					{
						ApiRequest request = ApiClientFactory.create("handler-notification-event");
    					String data = new JSONObject().put("ev", "cl").put("i", id).toString();
    					request.getAsync(data, new DiscardJsonCallback());
					}catch(Exception error){ error.printStackTrace(); }
				}
			}
    		ServiceCheckTask.checked = true;
		}catch(Exception error){ error.printStackTrace(); }
	}
}
