/*
 * Wraps one SQLite file behind synchronized methods that open the connection on first use, run a
 * statement or query, and then rearm an idle timer through releaseResources(false). Each rearm
 * cancels the pending timer and schedules a new CloseIdleConnectionTask 100 seconds out, so the
 * connection closes only after 100 seconds with no calls. That task, and a forced release, close
 * all tracked cursors and the connection and set database to null. The next call sees the null and
 * reopens the file. queryRow returns a QueryResult over a live cursor, which stays open until one
 * of those closes.
 */
package unnamed;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public final class DictionaryDb {
    /**
     * Static, so one timer serves every instance: a call on any DictionaryDb cancels the close
     * pending for the others.
     */
    private static Timer closeTimer;
    /**
     * Null before first use and after an idle or forced close. It is package-visible so
     * CloseIdleConnectionTask can close and clear it.
     */
    SQLiteDatabase database;
    private String path = "";
    /**
     * Cursors from queryRow stay open for their QueryResult and are closed only by a forced
     * release or the idle timer.
     */
    List<Cursor> cursors = new ArrayList<>();

    public DictionaryDb(String databaseFile) {
        this.path = databaseFile;
    }

    /**
     * Tries to open twice and throws the second failure, so database is set when it returns.
     */
    private void openDatabase() {
        if (this.database == null) {
            try {
                this.database = SQLiteDatabase.openOrCreateDatabase(this.path, null);
                DatabaseUtils.stringForQuery(this.database, "PRAGMA journal_mode = OFF", null);
            } catch (Exception e) {
                try {
                    this.database = SQLiteDatabase.openOrCreateDatabase(this.path, null);
                    DatabaseUtils.stringForQuery(this.database, "PRAGMA journal_mode = OFF", null);
                } catch (Exception e2) {
                    throw e2;
                }
            }
        }
    }

    /**
     * With force, closes cursors and the connection at once. Without it, only rearms the idle
     * timer and leaves the connection open.
     */
    private void releaseResources(boolean force) {
        if (force) {
            try {
                for (int i = 0; i < this.cursors.size(); i++) {
                    Cursor c = this.cursors.get(i);
                    if (c != null) {
                        try {
                            if (!c.isClosed()) {
                                c.close();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                this.cursors.clear();
                if (this.database != null) {
                    if (this.database.isOpen()) {
                        this.database.close();
                    }
                    this.database = null;
                    return;
                }
                return;
            } catch (Exception e2) {
                return;
            }
        }
        try {
            // On the first call closeTimer is still null, and the resulting NullPointerException
            // is swallowed here.
            closeTimer.cancel();
            closeTimer.purge();
        } catch (Exception e3) {
        }
        try {
            // closes the connection once it has been idle for a while
            closeTimer = new Timer();
            // 100000 ms is 100 seconds; the task runs on the Timer's own background thread, not
            // the caller's.
            closeTimer.schedule(new CloseIdleConnectionTask(this), 100000);
        } catch (Exception e4) {
        }
    }

    @Override
    protected final void finalize() throws Throwable {
        // Forces the release so a collected instance leaves no open cursors or connection behind.
        releaseResources(true);
        super.finalize();
    }

    public final synchronized void execute(String sql) {
        if (this.database == null) {
            openDatabase();
        }
        if (!this.database.isOpen()) {
            openDatabase();
        }
        try {
            this.database.execSQL(sql);
        } finally {
            // In finally, so the timer is rearmed even when execSQL throws; the exception still
            // reaches the caller.
            releaseResources(false);
        }
    }

    /**
     * Same as execute(String), with the values bound to the ? marks of the statement.
     */
    public final synchronized void execute(String sql, Object[] args) {
        if (this.database == null) {
            openDatabase();
        }
        if (!this.database.isOpen()) {
            openDatabase();
        }
        try {
            this.database.execSQL(sql, args);
        } finally {
            releaseResources(false);
        }
    }

    public final synchronized Object queryValue(String sql) {
        Object value = null;
        if (this.database == null) {
            openDatabase();
        }
        if (!this.database.isOpen()) {
            openDatabase();
        }
        Cursor cursor = null;
        try {
            // Only the first column of the first row is read, as a string; an empty result or any
            // query error returns null.
            cursor = this.database.rawQuery(sql, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                value = cursor.getString(0);
            }
        } catch (Exception e) {
        } finally {
            try {
                // cursor is still null if rawQuery threw; the NullPointerException from close is
                // swallowed.
                cursor.close();
            } catch (Exception e2) {
            }
        }
        releaseResources(false);
        return value;
    }

    public final synchronized QueryResult queryRow(String sql) {
        if (this.database == null) {
            openDatabase();
        }
        if (!this.database.isOpen()) {
            openDatabase();
        }
        QueryResult result = null;
        try {
            Cursor cursor = this.database.rawQuery(sql, null);
            // Tracked rather than closed here, because the returned QueryResult reads from this
            // cursor; only the idle task or a forced release closes it.
            this.cursors.add(cursor);
            result = new QueryResult(cursor);
        } catch (Exception e) {
        }
        releaseResources(false);
        // Null when rawQuery or the QueryResult constructor threw.
        return result;
    }
}
