/*
 * Timer task that, when it fires, closes every cursor its DictionaryDb still tracks, empties that
 * list, and closes the database connection. It then sets the owner's database to null, so the next
 * execute or query opens a fresh connection. DictionaryDb schedules it from
 * releaseResources(false) after its calls, and any error during the close is swallowed.
 */
package unnamed;

import android.database.Cursor;

import java.util.TimerTask;

final class CloseIdleConnectionTask extends TimerTask {
    private DictionaryDb owner;

    CloseIdleConnectionTask(DictionaryDb dictionaryDb) {
        this.owner = dictionaryDb;
    }

    @Override
    public final void run() {
        // Holds the owner's lock, as its queries do, so it never closes a connection in use.
        synchronized (this.owner) {
            try {
                for (int i = 0; i < this.owner.cursors.size(); i++) {
                    Cursor c = this.owner.cursors.get(i);
                    // The list may hold null entries, because queryRow adds whatever rawQuery
                    // returned.
                    if (c != null) {
                        try {
                            if (!c.isClosed()) {
                                c.close();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                this.owner.cursors.clear();
                if (this.owner.database != null) {
                    if (this.owner.database.isOpen()) {
                        this.owner.database.close();
                    }
                    // Clearing the field is what makes the owner's next call reopen the file,
                    // since its methods check for null before use.
                    this.owner.database = null;
                }
            } catch (Exception e2) {
            }
        }
    }
}
