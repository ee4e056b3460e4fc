/*
 * Subscribes the install to at most one Parse push channel, chosen by AppCore's store flags, and
 * unsubscribes it from the other two. It then logs the store in analytics and records the app open
 * with Parse.
 */
package unnamed;

import com.syderia.intellidict.MainActivity;
import com.parse.ParseAnalytics;
import com.parse.ParsePush;

public final class StorePushRunnable implements Runnable
{
	public StorePushRunnable(MainActivity activity)
	{
		this.activity = activity;
	}

	private MainActivity activity;
	@Override
	public void run()
	{
		try {
			// The flags are tested in order and only the first true one counts; if none is true,
			// no channel changes, but the app open is still tracked.
			if(AppCore.bazaarPayment){
				ParsePush.subscribeInBackground("bazaar");
				// Each unsubscribe has its own try, so if one fails the other and the analytics
				// call still run.
				try{
					ParsePush.unsubscribeInBackground("cando");
				}catch(Exception e){}

				try{
					ParsePush.unsubscribeInBackground("myket");
				}catch(Exception e){}

				AppCore.sendAnalyticsEvent("Market", "Bazaar", "AppOpened Using Bazaar", 1);

			}else if(AppCore.candoStore){

				ParsePush.subscribeInBackground("cando");
				try{
					ParsePush.unsubscribeInBackground("bazaar");
				}catch(Exception e){}

				try{
					ParsePush.unsubscribeInBackground("myket");
				}catch(Exception e){}

				AppCore.sendAnalyticsEvent("Market", "Cando", "AppOpened Using Cando", 1);

			}else if(AppCore.myketBilling){
				ParsePush.subscribeInBackground("myket");
				try{
					ParsePush.unsubscribeInBackground("bazaar");
				}catch(Exception e){}

				try{
					ParsePush.unsubscribeInBackground("cando");
				}catch(Exception e){}

				AppCore.sendAnalyticsEvent("Market", "Myket", "AppOpened Using Myket", 1);
			}

			// Runs after whichever branch was taken, with no callback, and the outer catch
			// swallows any failure.
			ParseAnalytics.trackAppOpenedInBackground(activity.getIntent(), null);
		}catch(Exception e){}

	}
}
