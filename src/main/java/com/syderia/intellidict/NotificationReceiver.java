/*
 * Handles broadcasts with the action "com.syderia.sdk.notification" in two forms. A "data" extra
 * holds a JSON array, which is parsed here and passed to NotificationRunnable on the main looper.
 * A "newMessage" extra holds an unread count, which is stored in AppSettings, shown as a
 * notification that opens InboxActivity, and sent as an analytics event. A broadcast with neither
 * extra does nothing.
 */
package com.syderia.intellidict;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.syderia.intellidict.inbox.InboxActivity;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.NotificationRunnable;
import unnamed.AppSettings;
import unnamed.AppCore;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.syderia.sdk.notification")) {
			if (intent.getExtras().containsKey("data")) {
				String serverData = intent.getExtras().getString("data");
				try {
					NotificationManager manager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					// Malformed JSON throws before anything is posted, so that broadcast shows
					// nothing beyond the printed trace.
					JSONArray array = new JSONArray(serverData);
					Handler mainHandler = new Handler(Looper.getMainLooper());
					// Posting queues the runnable on the main looper, so it runs after onReceive
					// has returned.
					mainHandler.post(new NotificationRunnable(this, manager,
							array, context));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else if (intent.getExtras().containsKey("newMessage")) {
				// Bundle.getInt yields 0 when the value is not an int.
				int unreadMessages = intent.getExtras().getInt("newMessage");
				AppSettings.setInboxViewed(unreadMessages);
				NotificationManager manager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				PendingIntent contentIntent = PendingIntent.getActivity(
						context, 0, new Intent(context, InboxActivity.class), 0);
				Bitmap icon = ((BitmapDrawable) context.getResources()
						.getDrawable(R.drawable.ic_letter)).getBitmap();
				// Each "@" in the text resource is replaced by the count, so for 3 unread messages
				// the text shows "3" in that place.
				NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
						.setSmallIcon(R.drawable.ic_letter)
						.setLargeIcon(icon)
						.setContentTitle(
								context.getString(R.string.notify_newmessage_title))
						.setContentText(
								context.getString(R.string.notify_newmessage_text)
										.replace("@",
												String.valueOf(unreadMessages)))
						.setSound(
								RingtoneManager
										.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
						.setAutoCancel(true).setNumber(unreadMessages)
						.setContentIntent(contentIntent);
				// The fixed id means a later new-message notification replaces this one instead of
				// stacking beside it.
				manager.notify(884523, new NotificationCompat.BigTextStyle(builder)
						.setBigContentTitle(
								context.getString(R.string.notify_newmessage_title))
						.bigText(
								context.getString(R.string.notify_newmessage_text)
										.replace("@",
												String.valueOf(unreadMessages)))
						.build());
				AppCore.sendAnalyticsEvent("SupportMessage", "Recieved",
						"New Message Recieved By User", unreadMessages);
			}
		}
	}

}
