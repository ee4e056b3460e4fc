/*
 * Checks the lookup rules on a copy of the system dictionary with one Persian row added. The copy
 * is opened as a PersianDictionary for table choice, lowercasing, stemming and word-by-word
 * lookup. A HistoryStore is used for de-duplicated, newest-first history, for failed writes, and
 * for the idle-close task's locking.
 */
package com.syderia.intellidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.AppCore;
import unnamed.HistoryStore;
import unnamed.PersianDictionary;
import unnamed.QueryResult;

// The rules the lookup rests on: how a word finds its table, stemming, and the history list.
@RunWith(AppTestRunner.class)
public class DictionaryRulesTest {

    private PersianDictionary dictionary;

    @Before
    public void install() throws Exception {
        LookupTest.installSystemDictionary();
        File folder = new File(AppCore.getExternalFilesDirectory());
        File persian = new File(folder, "Persian.obj");
        // The copy keeps the test's extra table out of the system dictionary that other tests use.
        Files.copy(new File(folder, "System.obj").toPath(), persian.toPath());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(persian.getPath(), null, 0);
        // Persian words are kept in a table named by the 1-based index of their first letter:
        // 'ب' is the third letter of the app's alphabet.
        db.execSQL("CREATE TABLE IF NOT EXISTS w_3 (m TEXT, w TEXT)");
        // Columns m and w: the Persian word and its English meaning.
        db.execSQL("INSERT INTO w_3 VALUES (?, ?)", new Object[] {"باران", "rain"});
        db.close();
        dictionary = new PersianDictionary(persian.getPath());
    }

    @Test
    public void persianWordsAreFoundByTheIndexOfTheirFirstLetter() {
        assertEquals("rain", dictionary.lookup("باران", 100).getRow(0).getField("w").toString());
    }

    @Test
    public void englishWordsAreFoundByTheirFirstLettersAndLowercased() {
        // "Book" is found only because the lookup lowercases it first.
        assertEquals("کتاب", dictionary.lookup("Book", 100).getRow(0).getField("w").toString());
    }

    @Test
    public void trailingMarkersAndSuffixRulesFindTheStem() {
        assertEquals("book", dictionary.lookup("books", 100).getRow(0).getField("m").toString());
        assertEquals("read", dictionary.lookup("reading", 100).getRow(0).getField("m").toString());
        // "~" is the dictionary's stem suffix: the stem before it is looked up
        assertEquals("good", dictionary.lookup("good~", 100).getRow(0).getField("m").toString());
        // An unknown word gives an empty result, but a one-letter query gives null, so callers
        // must handle both.
        assertEquals(0, dictionary.lookup("bozzle", 100).size());
        assertNull(dictionary.lookup("b", 100));
    }

    @Test
    public void wordByWordGivesOneRowForEachWord() {
        // Commas, question marks and runs of spaces all split words. The three rows follow word
        // order, so row 2 is the third word.
        QueryResult words = dictionary.lookupWords("good,water?  sun");
        assertEquals(3, words.size());
        assertEquals("خورشید", words.getRow(2).getField("w").toString());
    }

    @Test
    public void historyKeepsOneRowAWordNewestFirst() {
        HistoryStore history = new HistoryStore();
        // Four adds give two rows. The repeated "book" moves to the top instead of being added
        // again, the blank entry is skipped, and the apostrophe in "it's" is kept.
        history.addHistory("book", "");
        history.addHistory("it's", "");
        history.addHistory("book", "");
        history.addHistory(" ", "");
        QueryResult rows = history.getHistory();
        assertEquals(2, rows.size());
        assertEquals("book", rows.getRow(0).getField("m").toString());
        assertEquals("it's", rows.getRow(1).getField("m").toString());
    }

    @Test
    public void aWriteThatFailsIsReported() {
        HistoryStore history = new HistoryStore();
        // Executing a statement the history database rejects must throw SQLException, not fail
        // silently.
        assertThrows(SQLException.class, () -> history.store.execute("INSERT INTO Words (m) VALUES (?)", new Object[] {"book"}));
    }

    @Test
    public void theIdleCloseWaitsForACallInProgress() throws Exception {
        HistoryStore history = new HistoryStore();
        history.addHistory("book", "");
        // The idle-close task is built by reflection from its first declared constructor, which
        // takes the store.
        java.lang.reflect.Constructor<?> close = Class.forName("unnamed.CloseIdleConnectionTask").getDeclaredConstructors()[0];
        close.setAccessible(true);
        Thread idle = new Thread((Runnable) close.newInstance(history.store));
        // a call in progress holds the store, as its methods do
        synchronized (history.store) {
            // The task is started while the test holds the store's monitor. Still being alive
            // after 500 ms shows it waits for that lock.
            idle.start();
            idle.join(500);
            assertTrue(idle.isAlive());
        }
        idle.join();
        // After the lock is released the task ends, and the history can still be read through the
        // store.
        assertEquals("book", history.getHistory().getRow(0).getField("m").toString());
    }
}
