package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the dictionary list and the plugin addresses from a download server. The server of
 * loadDefault() and getValue() is the system property "syderia.server".
 */
public final class ConfigReader {

    /** The list at base + "/dictionaries.json"; null on any failure or when it is empty. */
    public static DictionaryDownloadItem[] loadFrom(String base) {
        try {
            // Any failure, such as a non-2xx reply or bad JSON, gives null.
            JSONArray list = new JSONArray(get(base + "/dictionaries.json"));
            // An empty list is also reported as null, so callers only need to check for null.
            if (list.length() == 0)
                return null;
            DictionaryDownloadItem[] items = new DictionaryDownloadItem[list.length()];
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                DictionaryDownloadItem item = new DictionaryDownloadItem();
                // Missing fields become empty strings.
                item.title = o.optString("title", "");
                item.description = o.optString("description", "");
                item.imageUrl = o.optString("imageUrl", "");
                item.fileName = o.optString("fileName", "");
                item.url = o.optString("url", "");
                items[i] = item;
            }
            return items;
        } catch (Exception e) {
            return null;
        }
    }

    public static DictionaryDownloadItem[] loadDefault() {
        // With the property unset, the address begins with "null", so the load fails and returns
        // null.
        return loadFrom(System.getProperty("syderia.server"));
    }

    /** The value of key in the server's config.json; "" when it is missing. */
    public static String getValue(String key) {
        try {
            // With the property unset or the request failing, the result is "".
            return new JSONObject(get(System.getProperty("syderia.server") + "/config.json")).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    private static String get(String address) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        // Waits at most 3 s to connect and 5 s for each read.
        c.setConnectTimeout(3000);
        c.setReadTimeout(5000);
        try {
            // For example, 204 passes, while 301 or 404 throws with the code as its message.
            if (c.getResponseCode() / 100 != 2)
                throw new Exception(String.valueOf(c.getResponseCode()));
            InputStream in = c.getInputStream();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0)
                b.write(buffer, 0, n);
            in.close();
            // The body is decoded as UTF-8, whatever charset the server declares.
            return b.toString("UTF-8");
        } finally {
            // Runs on failure too, so the connection is always released.
            c.disconnect();
        }
    }
}
