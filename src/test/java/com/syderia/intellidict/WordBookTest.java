/*
 * Robolectric tests for word books. Before each test the flashcards directory is emptied, so only
 * books that test saves exist; afterwards the main activity's footer timers are cancelled if a
 * test built one. Books are created through WordBookActivity's buttons or saved directly with
 * WordBookManager, then read back by name through saved. Tests drive the screen with click, which
 * idles the main looper after each press, and reach the filter's worker step and the result card's
 * menu listener through reflection.
 */
package com.syderia.intellidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syderia.intellidict.modules.FragmentMainFooter;
import com.syderia.intellidict.wordbook.WordBookActivity;
import com.syderia.intellidict.wordbook.fragments.FragmentWordBooks;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppCore;
import unnamed.WordBookManager;
import unnamed.WordEntry;
import unnamed.WordListAdapter;
import unnamed.Wordbook;

// Word books: made on their own screen, reviewed, and filled from a looked-up word's card.
@RunWith(AppTestRunner.class)
public class WordBookTest {

    private MainActivity main;

    @Before
    public void noWordBooks() throws Exception {
        LookupTest.installSystemDictionary();
        // listFiles gives null when the directory does not exist, and only the files directly
        // inside it are deleted.
        File[] books = new File(AppCore.getFlashcardsDirectory()).listFiles();
        if (books != null)
            for (File book : books)
                book.delete();
    }

    @After
    public void stopTimers() {
        // Only the card test builds the main activity; the other tests leave it null.
        if (main == null)
            return;
        FragmentMainFooter footer = MainActivity.getFooter(main);
        FragmentMainFooter.getSearchTimer(footer).cancel();
        FragmentMainFooter.getLookupTimer(footer).cancel();
        FragmentMainFooter.getHistoryTimer(footer).cancel();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Wordbook saved(String name) {
        return new WordBookManager().getWordBook(name);
    }

    /**
     * Idles after each click so posted screen changes are in place before the next lookup.
     */
    private static void click(WordBookActivity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    @Test
    public void newBookWithWordsIsSavedOnBack() {
        WordBookActivity screen = Robolectric.buildActivity(WordBookActivity.class).setup().get();
        click(screen, R.id.fab_addWordBook);
        ((EditText) screen.findViewById(R.id.txt_wordbookName)).setText("Travel");
        ListView words = (ListView) screen.findViewById(R.id.listView);
        String[][] typed = { { "ticket", "بلیت" }, { "train", "قطار" } };
        for (int i = 0; i < typed.length; i++) {
            click(screen, R.id.fab_addWord);
            // Row i is taken from the adapter after its add click, and its word and meaning fields
            // are typed into.
            android.view.View row = words.getAdapter().getView(i, null, words);
            ((EditText) row.findViewById(R.id.txt_word)).setText(typed[i][0]);
            ((EditText) row.findViewById(R.id.txt_mean)).setText(typed[i][1]);
        }
        // Back saves the book and returns to the list of books, which then holds only this one.
        screen.onBackPressed();
        idle();

        Wordbook book = saved("Travel");
        assertEquals(2, book.words.size());
        // The book keeps the order the words were added: the second entry is "train".
        assertEquals("train", book.words.get(1).phrase);
        assertEquals("قطار", book.words.get(1).meaning);
        ListView list = (ListView) screen.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void clearedSearchChangesTheListOnlyWhenItsResultIsPublished() throws Exception {
        Wordbook book = new Wordbook();
        book.words.add(new WordEntry("book", "-"));
        book.words.add(new WordEntry("tree", "-"));
        WordListAdapter adapter = new WordListAdapter(Robolectric.buildActivity(WordBookActivity.class).setup().get(), book);
        adapter.getFilter().filter("tree");
        assertEquals(1, adapter.getCount());
        // the filtering step, which Android runs on a worker thread, leaves the shown list alone
        java.lang.reflect.Method filtering = android.widget.Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        filtering.setAccessible(true);
        // Runs only the filtering step with an empty query; the count stays 1 because the shown
        // list changes only when filter publishes its result.
        filtering.invoke(adapter.getFilter(), "");
        assertEquals(1, adapter.getCount());
        adapter.getFilter().filter("");
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void reviewRoundsCountRightAndWrongAnswers() throws Exception {
        Wordbook book = new Wordbook();
        book.name = "Daily";
        for (String word : new String[] { "book", "tree", "water" })
            book.words.add(new WordEntry(word, "-"));
        // Saved before the screen opens, so the list shows this book.
        new WordBookManager().save(book);

        WordBookActivity screen = Robolectric.buildActivity(WordBookActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listView);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_review).performClick();
        // The review button on the first row asks for confirmation, and the positive button starts
        // the review.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // first round: right, wrong, right; the second round asks only the missed word
        boolean[][] rounds = { { true, false, true }, { true } };
        // After the first round, totals are 2 right and 1 wrong. When the missed word is answered
        // right in round two, it moves from wrong to right: 3 and 0.
        int[][] counts = { { 2, 1 }, { 3, 0 } };
        for (int r = 0; r < rounds.length; r++) {
            click(screen, R.id.btn_review_start);
            for (boolean knew : rounds[r]) {
                click(screen, R.id.btn_show_answer);
                click(screen, knew ? R.id.btn_ans_yes : R.id.btn_ans_no);
            }
            // Counts are re-read from storage after each round, so the answers must be saved as
            // they are given.
            assertEquals(counts[r][0], saved("Daily").correctAnswers);
            assertEquals(counts[r][1], saved("Daily").wrongAnswers);
            // The label shows the right count, two spaces and the word total, for example "2  /3".
            assertEquals(counts[r][0] + "  /3", ((TextView) screen.findViewById(R.id.lbl_correctCount)).getText().toString());
        }
    }

    /**
     * Saves one single-word book under each given name.
     */
    private static void saveBooks(String... names) throws Exception {
        for (String name : names) {
            Wordbook book = new Wordbook();
            book.name = name;
            book.words.add(new WordEntry("book", "-"));
            new WordBookManager().save(book);
        }
    }

    // the system may rebuild the screen during a review (e.g. on a language change)
    @Test
    public void reviewScreenSurvivesBeingRecreated() throws Exception {
        saveBooks("Daily");
        ActivityController<WordBookActivity> controller = Robolectric.buildActivity(WordBookActivity.class).setup();
        ListView list = (ListView) controller.get().findViewById(R.id.listView);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_review).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Rebuilds the activity in the middle of a review; the list must still show the one book.
        controller.recreate();
        idle();
        assertEquals(1, ((ListView) controller.get().findViewById(R.id.listView)).getAdapter().getCount());
    }

    // a cleared search leaves the shown list alone while filtering (a worker thread on a device)
    @Test
    public void clearedSearchChangesTheListOnlyWhenPublished() throws Exception {
        saveBooks("Daily", "Travel");
        ListView list = (ListView) Robolectric.buildActivity(WordBookActivity.class).setup().get().findViewById(R.id.listView);
        // The static fragment instance receives the search; "Dai" matches only "Daily", so the
        // list shows one book before the direct filtering step.
        FragmentWordBooks.Instance.search("Dai");
        idle();
        android.widget.Filter filter = ((android.widget.Filterable) list.getAdapter()).getFilter();
        java.lang.reflect.Method filtering = android.widget.Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        filtering.setAccessible(true);
        filtering.invoke(filter, "");
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void cardSendsTheLookedUpWordToABook() throws Exception {
        Wordbook book = new Wordbook();
        book.name = "Daily";
        book.words.add(new WordEntry("tree", "درخت"));
        new WordBookManager().save(book);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.editText_main_translation)).setText("water");
        RecyclerView results = (RecyclerView) main.findViewById(R.id.trans_result_list);
        // Waits for the lookup of "water" to fill the results list.
        LookupTest.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        results.measure(0, 0);
        // Measuring and laying out the list creates its child views, so the first card's holder
        // can be read.
        results.layout(0, 0, 480, 800);
        unnamed.ResultViewHolder card = (unnamed.ResultViewHolder) results.getChildViewHolder(results.getChildAt(0));
        // A menu click on the card as the card's menu would deliver it; the picker must then list
        // the saved book.
        cardMenu(card).onMenuItemClick(new RoboMenuItem(R.id.action_send_to_wordbook));
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Daily", picker.getItems()[0].toString());
        picker.clickOnItem(0);

        Wordbook daily = saved("Daily");
        assertEquals(2, daily.words.size());
        assertEquals("water", daily.words.get(1).phrase);
        assertEquals("آب", daily.words.get(1).meaning);
        // Still one file: adding a word updates the existing book rather than saving another.
        assertTrue(new File(AppCore.getFlashcardsDirectory()).list().length == 1);
    }

    // the card's menu listener, as the card's menu button builds it
    private static PopupMenu.OnMenuItemClickListener cardMenu(unnamed.ResultViewHolder holder) throws Exception {
        // Builds the opener from the holder, then the item listener from the opener, each through
        // the first declared constructor of its class.
        java.lang.reflect.Constructor<?> opener = Class.forName("unnamed.CardMenuOpener").getDeclaredConstructors()[0];
        opener.setAccessible(true);
        java.lang.reflect.Constructor<?> item = Class.forName("unnamed.CardMenuItemListener").getDeclaredConstructors()[0];
        item.setAccessible(true);
        return (PopupMenu.OnMenuItemClickListener) item.newInstance(opener.newInstance(holder));
    }
}
