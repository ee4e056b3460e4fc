package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.syderia.sdk.models.SupportMessage;

import java.util.List;

/**
 * Job body. It restores the SDK session, delivers a newly saved notification queue (unless a
 * notification was already opened since) and announces new support messages.
 */
public final class ServiceCheckTask extends ContextInitializer
{
    public static boolean checked = false;

    @Override
    public final synchronized void initialize(Context paramContext)
    {
        if (!SyderiaSdk.restoreSession(paramContext))
            return;
        SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("Syderia", 0);
        if (!checked)
        {
            String str = localSharedPreferences.getString(LinkBuilder.NOTIFICATIONS, "");
            if (str.trim().length() > 0)
            {
                Intent localIntent = new Intent("com.syderia.sdk.notification");
                localIntent.setPackage(paramContext.getPackageName());
                localIntent.putExtra("data", str);
                paramContext.sendBroadcast(localIntent);
                localSharedPreferences.edit().remove(LinkBuilder.NOTIFICATIONS).commit();
                checked = true;
            }
        }
        List<SupportMessage> localList = SyderiaSdk.receiveSupportMessages();
        if ((localList != null) && (localList.size() > 0))
        {
            Intent localIntent = new Intent("com.syderia.sdk.notification");
            localIntent.setPackage(paramContext.getPackageName());
            localIntent.putExtra("newMessage", localList.size());
            paramContext.sendBroadcast(localIntent);
        }
    }
}
