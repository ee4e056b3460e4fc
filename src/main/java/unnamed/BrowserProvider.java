/*
 * Content provider that maps two paths under one authority onto two SQLite tables in browser.db.
 * Each query, insert, update and delete becomes the matching SQLiteDatabase call on the table
 * chosen by table(uri). An unknown URI throws IllegalArgumentException before the database is
 * touched. Every write notifies observers of its URI, and every query cursor is registered on that
 * URI, so open cursors learn of later changes.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Keeps the browser's visited pages (table history) and remembered SSL decisions (table
 * ssl_decisions) for BrowserHistory and SslPrefs. Not exported.
 */
public final class BrowserProvider extends ContentProvider
{
    public static final String AUTHORITY = "com.syderia.intellidict.browser";
    public static final Uri HISTORY_URI = Uri.parse("content://" + AUTHORITY + "/history");
    public static final Uri SSL_URI = Uri.parse("content://" + AUTHORITY + "/ssl_decisions");

    private static final int HISTORY = 1;
    private static final int SSL = 2;
    /**
     * Filled once by the static block below; table() relies on the two codes it assigns.
     */
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    static
    {
        matcher.addURI(AUTHORITY, "history", HISTORY);
        matcher.addURI(AUTHORITY, "ssl_decisions", SSL);
    }

    private SQLiteOpenHelper helper;

    /**
     * Creates both tables the first time browser.db is opened, at schema version 1.
     */
    private static final class DatabaseHelper extends SQLiteOpenHelper
    {
        DatabaseHelper(Context context)
        {
            super(context, "browser.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // visits and date default to 0; BrowserHistory sorts suggestions by both, descending.
            db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, "
                    + "title TEXT, visits INTEGER NOT NULL DEFAULT 0, date INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE TABLE ssl_decisions (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "authority TEXT NOT NULL, reason INTEGER NOT NULL DEFAULT 0, allow INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        }
    }

    /**
     * Shared by every operation and by getType, so a URI outside the two paths fails the same way
     * everywhere.
     */
    private static String table(Uri uri)
    {
        switch (matcher.match(uri))
        {
        case HISTORY:
            return "history";
        case SSL:
            return "ssl_decisions";
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public boolean onCreate()
    {
        // Only builds the helper; SQLiteOpenHelper opens the database file lazily, on the first
        // getReadableDatabase or getWritableDatabase call.
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // groupBy and having are null; selection, arguments and sort order pass straight through
        // from the caller, e.g. BrowserHistory's "visits DESC, date DESC".
        Cursor c = helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the URI lets the notifyChange calls in insert, update and delete reach this
        // cursor's observers.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri)
    {
        // For HISTORY_URI this gives vnd.android.cursor.dir/vnd.syderia.history.
        return "vnd.android.cursor.dir/vnd.syderia." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        // SQLiteDatabase.insert returns the new row id, or -1 on error; either value is appended
        // to the URI, e.g. .../history/7.
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        // Observers are notified after every delete, even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        // Returns the number of rows changed; BrowserHistory.addVisit updates at most one row,
        // matched by _id.
        int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
