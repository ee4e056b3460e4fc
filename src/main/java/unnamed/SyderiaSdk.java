/*
 * Static client for notifications and support messages. init saves its settings as last_init JSON
 * in the Syderia preferences, then reuses the cached application data if the last server check is
 * under five minutes old, or else requests it through AppListCallback. Once initialized, the
 * installation is registered once per app version, and fetchNotifications sends the app id, debug
 * flag, group, version, OS level and blacklisted ids to handler-notification, with
 * NotificationCallback handling the reply. All state sits in static fields shared with the
 * callbacks and jobs; restoreSession rebuilds it from last_init when the process restarts.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;

import com.google.gson.Gson;
import com.syderia.sdk.models.App;
import com.syderia.sdk.models.Installation;
import com.syderia.sdk.models.SupportMessage;

import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SyderiaSdk
{
    /**
     * Placeholder holding only the id until the cached or server copy replaces it; its Version is
     * the preferences key for the registered flag.
     */
    static App app;
    static Context context;
    static String appId;
    /**
     * Compared with the stored group; a difference forces the installation to be registered again.
     */
    static String group = "";
    /**
     * Gates registerInstallation and fetchNotifications; set true only once application data is
     * loaded from the cache or the server.
     */
    static boolean initialized = false;
    private static String serverUrl;
    private static JobHelper scheduler;
    private static boolean debug = false;
    /**
     * Holds the pending retry so a new fetch can cancel the previous one first.
     */
    private static Timer timer;
    /**
     * Passed as markRead by checkNotifications.
     */
    private static boolean autoBlacklist = false;
    /**
     * Set true by initSession or AppListCallback when LastVersion differs from the installed
     * version; nothing in this class sets it back to false.
     */
    static boolean updateAvailable = false;
    /**
     * When true, NotificationCallback saves notifications without broadcasting them.
     */
    static boolean queuedNotifications = false;
    static SharedPreferences prefs;
    /**
     * Incremented by each NotificationCheckTask run; retries stop once it exceeds 10, and nothing
     * here resets it.
     */
    static int retryCount = 0;

    /**
     * Records the option flags before initSession, because initSession writes them into the
     * last_init JSON.
     */
    public static void init(String server, String applicationId, Context paramContext, boolean autoBlacklistIds, String groupName, boolean queued, boolean debugMode) throws JSONException
    {
        queuedNotifications = queued;
        debug = debugMode;
        group = groupName;
        autoBlacklist = autoBlacklistIds;
        initSession(server, applicationId, paramContext);
    }

    private static void initSession(String server, String applicationId, Context paramContext) throws JSONException
    {
        // Cleared first so fetches and registration do nothing until application data is available
        // again.
        initialized = false;
        serverUrl = server;
        context = paramContext;
        appId = applicationId;
        // Every part of the SDK uses this Syderia file; mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("Syderia", 0);
        JSONObject settings = new JSONObject();
        settings.put("server", serverUrl);
        settings.put("appid", appId);
        settings.put("autoblacklist", autoBlacklist);
        settings.put("debug", debug);
        settings.put("group", group);
        // The key spelling must match what restoreSession reads back.
        settings.put("qeuednotification", queuedNotifications);
        app = new App();
        app.AppId = appId;
        prefs.edit().putString("last_init", settings.toString()).commit();
        ApiClientFactory.setServer(server);
        // Default 0 makes the first init always ask the server; the minute count is truncated, so
        // a check 299 seconds ago gives 4 and the cache still counts as fresh.
        long lastCheck = prefs.getLong("last_app_check", 0L);
        // the cached application data is reused for five minutes after the last server check
        if ((System.currentTimeMillis() - lastCheck) / 1000L / 60L < 5L)
        {
            String str = prefs.getString("application", "");
            // With no cached data this branch loads nothing and initialized stays false.
            if (str.trim().length() > 0)
            {
                app = new Gson().fromJson(str, App.class);
                // The id given to init overrides whatever the cache held.
                app.AppId = appId;
                try
                {
                    String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    // app.Version still holds the cached value here, so this clears the flag under
                    // the cached version's key before Version is updated below.
                    if (!versionName.equals(app.Version))
                        setInstallRegistered(false);
                    // A missing or empty LastVersion means no update is known, so only a
                    // non-blank value that differs raises the flag.
                    if ((app.LastVersion != null) && (app.LastVersion.trim().length() > 0) && (!versionName.equals(app.LastVersion)))
                        updateAvailable = true;
                    app.Version = versionName;
                    app.Group = prefs.getString("group", "");
                    // Set before registerInstallation, which needs it; if the package lookup
                    // throws, this is skipped and registration does nothing.
                    initialized = true;
                    if (!group.equals(app.Group))
                    {
                        app.Group = group;
                        prefs.edit().putString("group", group).commit();
                        setInstallRegistered(false);
                    }
                }
                catch (PackageManager.NameNotFoundException localNameNotFoundException)
                {
                    localNameNotFoundException.printStackTrace();
                }
                // Reads the flag under the newly set Version, which defaults to false for a
                // version not seen before.
                if (!isInstallRegistered())
                    registerInstallation();
            }
        }
        else
        {
            try
            {
                // Stored before the request, so another init within five minutes uses the cache
                // even if this request fails.
                prefs.edit().putLong("last_app_check", System.currentTimeMillis()).commit();
                JSONObject query = new JSONObject();
                query.put("appid", appId);
                ApiRequest localApiRequest = ApiClientFactory.create("apps");
                String queryText = query.toString();
                AppListCallback localAppListCallback = new AppListCallback();
                // AppListCallback finishes initialization when the reply arrives, so initialized
                // is still false when initSession returns on this path.
                new JsonListRequest<>(localApiRequest, localAppListCallback, App.class).execute(new String[]{queryText});
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        try
        {
            scheduler = new JobHelper(context);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            // Rewritten on every init, so it holds the latest init time.
            prefs.edit().putLong("Notification_First_Init", System.currentTimeMillis()).commit();
            // The jobs are scheduled even while the app data request is still pending;
            // NotificationCheckWorker restores the session itself when it runs.
            JobHelper.scheduleJob(new NotificationCheckWorker(), new PresenceAndConnectivityTrigger(), 1800000L, 600000L);
            JobHelper.scheduleJob(new ServiceCheckTask(), new ServiceCheckFilter(), 900000L, 60000L);
            JobHelper.scheduleJob(new ImageCheckTask(), new ImageCheckFilter(), 1860000L, 960000L);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns true at once when already initialized; otherwise replays init from last_init, which
     * needs a non-blank server and app id. Missing data or any parse or init error returns false.
     * True means init ran, not that initialization finished, since the app data may still be on
     * its way.
     */
    public static boolean restoreSession(Context paramContext)
    {
        boolean restored;
        if (initialized)
        {
            restored = true;
        }
        else
        {
            try
            {
                // Reads through the given context because the static prefs is unset until init
                // runs.
                String str = paramContext.getSharedPreferences("Syderia", 0).getString("last_init", "");
                if (str.trim().length() <= 0)
                {
                    restored = false;
                }
                else
                {
                    JSONObject localJSONObject = new JSONObject(str);
                    String server = "";
                    if (localJSONObject.has("server"))
                        server = localJSONObject.getString("server");
                    String savedAppId = "";
                    if (localJSONObject.has("appid"))
                        savedAppId = localJSONObject.getString("appid");
                    // Missing keys fall back to false or empty, matching the defaults of the
                    // static fields.
                    boolean savedDebug = localJSONObject.has("debug") ? localJSONObject.getBoolean("debug") : false;
                    String savedGroup = "";
                    if (localJSONObject.has("group"))
                        savedGroup = localJSONObject.getString("group");
                    boolean savedAutoBlacklist = localJSONObject.has("autoblacklist") ? localJSONObject.getBoolean("autoblacklist") : false;
                    boolean savedQueued = localJSONObject.has("qeuednotification") ? localJSONObject.getBoolean("qeuednotification") : false;
                    if ((server.trim().length() > 0) && (savedAppId.trim().length() > 0))
                    {
                        init(server, savedAppId, paramContext, savedAutoBlacklist, savedGroup, savedQueued, savedDebug);
                        restored = true;
                    }
                    else
                    {
                        restored = false;
                    }
                }
            }
            catch (Exception localException)
            {
                localException.printStackTrace();
                restored = false;
            }
        }
        return restored;
    }

    /**
     * Sends an Installation record (token, app id, version, today's date as day/month/four-digit
     * year, brand and model, group, OS string) to the installations endpoint; InstallationCallback
     * stores the registered flag. Does nothing before initialization.
     */
    static void registerInstallation()
    {
        if (initialized)
        {
            String device = Build.BRAND + " " + Build.MODEL;
            TelephonyManager localTelephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            try
            {
                // the result is not used
                localTelephonyManager.getLine1Number();
            }
            catch (Exception localException)
            {
            }
            Date localDate = new Date(System.currentTimeMillis());
            // A device on API level 30 reports "android 30".
            String os = "android " + Build.VERSION.SDK_INT;
            Installation localInstallation = new Installation(Installation.getToken(context), appId, app.Version, DateFormat.format("dd/MM/yyyy", localDate).toString(), device, "", group, os);
            try
            {
                ApiRequest localApiRequest = ApiClientFactory.create("installations");
                InstallationCallback localInstallationCallback = new InstallationCallback();
                String installationJson = new Gson().toJson(localInstallation);
                new JsonRequest(localApiRequest, localInstallationCallback).execute(new String[]{installationJson, "{\"register\":\"true\"}"});
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Until data loads this may be the placeholder holding only the app id.
     */
    public static App getApp()
    {
        return app;
    }

    /**
     * The flag is stored under a key equal to app.Version, so each installed version is registered
     * once; exceptions, such as prefs or app being unset, are printed and ignored.
     */
    static void setInstallRegistered(boolean paramBoolean)
    {
        try
        {
            SharedPreferences.Editor localEditor = prefs.edit();
            localEditor.putBoolean(app.Version, paramBoolean);
            localEditor.commit();
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    /**
     * Unlike the setter it catches nothing, so prefs and app must already be set by init.
     */
    public static boolean isInstallRegistered()
    {
        return prefs.getBoolean(app.Version, false);
    }

    /**
     * Uses the static appId and context, so init must have run first.
     */
    public static List<SupportMessage> receiveSupportMessages()
    {
        return SupportMessage.receive(appId, Installation.getToken(context), context);
    }

    public static List<SupportMessage> getAllSupportMessages()
    {
        return SupportMessage.getAllMessages(context);
    }

    public static void clearSupportMessages()
    {
        SupportMessage.clearSavedMessages(context);
    }

    /**
     * True once a cached or server LastVersion was non-blank and differed from the installed
     * version name.
     */
    public static boolean isUpdateAvailable()
    {
        return updateAvailable;
    }

    /**
     * Uses the autoBlacklist option given to init as the markRead flag.
     */
    public static void checkNotifications()
    {
        fetchNotifications(autoBlacklist);
    }

    /**
     * Does nothing before initialization. While this version is unregistered it starts
     * registration and schedules a retry in 10 seconds; once registered it sends the query to
     * handler-notification.
     */
    public static void fetchNotifications(boolean markRead)
    {
        if (initialized)
        {
            if (!isInstallRegistered())
            {
                registerInstallation();
                try
                {
                    // Only one retry timer is kept; a pending one is cancelled so repeated calls
                    // do not pile up.
                    if (timer != null)
                    {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }
                }
                catch (Exception e)
                {
                }
                // try again once the installation has had time to register
                timer = new Timer();
                // Each retry goes through NotificationCheckTask, which counts it in retryCount and
                // stops after 10.
                timer.schedule(new NotificationCheckTask(markRead), 10000L);
            }
            else
            {
                try
                {
                    // Short keys: a is the app id, d the debug flag, g the group, v the installed
                    // version, o the SDK level as a string.
                    JSONObject localJSONObject = new JSONObject();
                    localJSONObject.put("a", appId);
                    localJSONObject.put("d", debug);
                    localJSONObject.put("g", group);
                    localJSONObject.put("v", app.Version);
                    localJSONObject.put("o", "" + Build.VERSION.SDK_INT);
                    try
                    {
                        // getBlacklist returns an empty string when nothing was saved, which fails
                        // to parse, so the key is left out and the request still goes.
                        localJSONObject.put("blacklist", new JSONArray(getBlacklist()));
                    }
                    catch (JSONException localJSONException)
                    {
                    }
                    ApiClientFactory.create("handler-notification").getAsync(localJSONObject.toString(), new NotificationCallback(markRead));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends the id to the stored JSON array, starting a new array when nothing parsable is
     * stored; null or blank ids are ignored, and an id already present is appended again.
     */
    public static void addToBlacklist(String paramString)
    {
        if ((paramString != null) && (paramString.trim().length() > 0))
        {
            try
            {
                JSONArray localJSONArray;
                try
                {
                    localJSONArray = new JSONArray(prefs.getString("blacklist", ""));
                }
                catch (JSONException localJSONException)
                {
                    localJSONArray = new JSONArray();
                }
                localJSONArray.put(paramString);
                SharedPreferences.Editor localEditor = prefs.edit();
                localEditor.putString("blacklist", localJSONArray.toString());
                localEditor.commit();
            }
            catch (Exception localException)
            {
                localException.printStackTrace();
            }
        }
    }

    /**
     * Sorts the array in place by each object's order field, lowest first, and returns the same
     * array. Each pair (i, j) is compared and swapped when the item at i has a lower order, n
     * squared comparisons in all; for example orders 3, 1, 2 come out as 1, 2, 3. A missing, null
     * or blank order counts as 0. A non-object element or a non-integer order throws inside the
     * loop; the exception is printed and that pair is left as it is.
     */
    public static JSONArray sortByOrder(JSONArray paramJSONArray)
    {
        for (int i = 0; i < paramJSONArray.length(); i++)
            for (int j = 0; j < paramJSONArray.length(); j++)
                try
                {
                    JSONObject first = (JSONObject)paramJSONArray.get(i);
                    JSONObject second = (JSONObject)paramJSONArray.get(j);
                    String firstOrder;
                    if ((first.has("order")) && (!first.isNull("order")))
                        firstOrder = first.getString("order");
                    else
                        firstOrder = "0";
                    String secondOrder;
                    if ((second.has("order")) && (!second.isNull("order")))
                        secondOrder = second.getString("order");
                    else
                        secondOrder = "0";
                    if (firstOrder.trim().length() <= 0)
                        firstOrder = "0";
                    int firstValue = Integer.parseInt(firstOrder);
                    if (secondOrder.trim().length() <= 0)
                        secondOrder = "0";
                    if (firstValue < Integer.parseInt(secondOrder))
                    {
                        paramJSONArray.put(j, first);
                        paramJSONArray.put(i, second);
                    }
                }
                catch (Exception localException)
                {
                    localException.printStackTrace();
                }
        return paramJSONArray;
    }

    /**
     * Returns the stored string, empty when nothing was saved; the "[]" fallback comes back only
     * if reading preferences throws.
     */
    private static String getBlacklist()
    {
        String str = "[]";
        try
        {
            str = prefs.getString("blacklist", "");
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        return str;
    }

    public static Notification buildNotification(Context paramContext, JSONObject paramJSONObject)
        throws JSONException
    {
        return LinkBuilder.build(paramContext, paramJSONObject);
    }
}
