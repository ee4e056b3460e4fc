/*
 * Stores and reads, through the content resolver at BrowserProvider.SSL_URI, whether the user
 * allowed a host despite certificate errors. It also turns SslError flags into a bitmask and turns
 * that bitmask into display text. getErrorType and getErrorText share one bit layout, 1 shifted by
 * the SslError code, and saveDecision keeps the mask in the reason column.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.http.SslError;

import com.syderia.intellidict.R;

/**
 * Remembered answers to the SSL warning, per host (authority with port).
 */
public final class SslPrefs
{
    /**
     * 1 accepted before, 2 rejected before, 0 nothing stored.
     */
    public static int getDecision(ContentResolver resolver, String host)
    {
        int decision = 0;
        // Rows come newest first, so only the latest row for the host counts; a null cursor or an
        // empty result leaves 0.
        Cursor c = resolver.query(BrowserProvider.SSL_URI, new String[] { "allow" }, "authority = ?",
                new String[] { host }, "_id DESC");
        if (c != null)
        {
            if (c.moveToFirst())
                decision = c.getInt(0) != 0 ? 1 : 2;
            c.close();
        }
        return decision;
    }

    /**
     * One bit (1 << error code) for each error the certificate has.
     */
    public static int getErrorType(SslError error)
    {
        // With the platform codes, an expired (1) and untrusted (3) certificate gives 2 | 8 = 10.
        int type = 0;
        if (error.hasError(SslError.SSL_NOTYETVALID))
            type |= 1 << SslError.SSL_NOTYETVALID;
        if (error.hasError(SslError.SSL_EXPIRED))
            type |= 1 << SslError.SSL_EXPIRED;
        if (error.hasError(SslError.SSL_IDMISMATCH))
            type |= 1 << SslError.SSL_IDMISMATCH;
        if (error.hasError(SslError.SSL_UNTRUSTED))
            type |= 1 << SslError.SSL_UNTRUSTED;
        if (error.hasError(SslError.SSL_DATE_INVALID))
            type |= 1 << SslError.SSL_DATE_INVALID;
        if (error.hasError(SslError.SSL_INVALID))
            type |= 1 << SslError.SSL_INVALID;
        return type;
    }

    /**
     * One line per error bit, joined with "<br/>".
     */
    public static String getErrorText(Context context, int errorType)
    {
        // codes and texts are parallel arrays, so the texts always appear in this fixed code
        // order, whatever the order the bits were set in.
        int[] codes = new int[] { SslError.SSL_NOTYETVALID, SslError.SSL_EXPIRED, SslError.SSL_IDMISMATCH,
                SslError.SSL_UNTRUSTED, SslError.SSL_DATE_INVALID, SslError.SSL_INVALID };
        int[] texts = new int[] { R.string.ssl_error_notyetvalid, R.string.ssl_error_expired,
                R.string.ssl_error_idmismatch, R.string.ssl_error_untrusted, R.string.ssl_error_date_invalid,
                R.string.ssl_error_invalid };
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < codes.length; i++)
        {
            if ((errorType & (1 << codes[i])) != 0)
            {
                // The separator goes only between entries, so a mask of 0 gives an empty string.
                if (sb.length() > 0)
                    sb.append("<br/>");
                sb.append(context.getString(texts[i]));
            }
        }
        return sb.toString();
    }

    /**
     * Replaces any stored decision for the host.
     */
    public static void saveDecision(ContentResolver resolver, String host, int errorType, boolean allow)
    {
        // Every row for the host is deleted before the insert, so the new decision is the only one
        // getDecision can find.
        resolver.delete(BrowserProvider.SSL_URI, "authority = ?", new String[] { host });
        ContentValues values = new ContentValues();
        values.put("authority", host);
        values.put("reason", errorType);
        values.put("allow", allow ? 1 : 0);
        resolver.insert(BrowserProvider.SSL_URI, values);
    }
}
