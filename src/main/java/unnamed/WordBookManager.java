/*
 * Keeps the in-memory list of word books in step with their JSON files in the flashcards folder,
 * using Gson both ways. loadWordBooks rebuilds the list from disk and sorts it. save and update
 * write one book back, remove deletes its file and its entry, and notifyChanged re-sorts. Each
 * loaded or saved book gets its file and a back-reference to this manager in storage, so the book
 * can save itself later.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Word books, one JSON file each in the flashcards folder; favourites come first.
 */
public final class WordBookManager {
    /**
     * Favoured books lead only after loadWordBooks or notifyChanged, because save appends a new
     * book at the end.
     */
    public List<Wordbook> wordBooks = new ArrayList<>();
    private Gson mapper = new Gson();

    public WordBookManager() {
        try {
            // Failures are dropped. Books read before a bad file stay in the list unsorted, and
            // later files are skipped.
            loadWordBooks();
        } catch (Exception e) {
        }
    }

    public final List<Wordbook> loadWordBooks() throws Exception {
        File folder = new File(AppCore.getFlashcardsDirectory());
        // mkdirs creates a missing folder, but listFiles can still return null on an I/O error,
        // hence the check.
        folder.mkdirs();
        wordBooks.clear();
        File[] files = folder.listFiles(new XmlJsonFileFilter());
        if (files != null) {
            for (File f : files) {
                Reader in = new InputStreamReader(new FileInputStream(f), "UTF-8");
                try {
                    Wordbook book = mapper.fromJson(in, Wordbook.class);
                    // Gson returns null for an empty file. The continue still runs the finally
                    // block that closes the reader.
                    if (book == null) continue;
                    if (book.words == null) book.words = new ArrayList<>();
                    book.file = f;
                    book.storage = this;
                    wordBooks.add(book);
                } finally {
                    in.close();
                }
            }
        }
        notifyChanged();
        return wordBooks;
    }

    public final Wordbook getWordBook(String name) {
        for (Wordbook book : wordBooks) {
            if (book.name != null && book.name.equals(name)) return book;
        }
        return null;
    }

    public final boolean isNameAvailable(Wordbook wordBook) {
        // Names are compared trimmed and case-blind, and the book itself is skipped. Renaming
        // "Verbs" to " verbs" passes, but a second book named "VERBS" fails. The name must not be
        // null.
        String name = wordBook.name.trim();
        for (Wordbook book : wordBooks) {
            if (book != wordBook && book.name != null && book.name.trim().equalsIgnoreCase(name)) return false;
        }
        return true;
    }

    public final void save(Wordbook wordBook) throws IOException {
        if (wordBook.file == null) {
            File folder = new File(AppCore.getFlashcardsDirectory());
            folder.mkdirs();
            // The new file is named by the current time in milliseconds plus ".json".
            wordBook.file = new File(folder, System.currentTimeMillis() + ".json");
        }
        wordBook.storage = this;
        Writer out = new OutputStreamWriter(new FileOutputStream(wordBook.file), "UTF-8");
        try {
            mapper.toJson(wordBook, out);
        } finally {
            out.close();
        }
        if (!wordBooks.contains(wordBook)) wordBooks.add(wordBook);
    }

    public final void update(Wordbook wordBook) {
        // Books never saved are left alone, and write errors are dropped.
        if (wordBook.file == null) return;
        try {
            save(wordBook);
        } catch (IOException e) {
        }
    }

    public final void remove(Wordbook wordBook) {
        if (wordBook.file != null) wordBook.file.delete();
        wordBooks.remove(wordBook);
    }

    public final void notifyChanged() {
        Collections.sort(wordBooks, new Comparator<Wordbook>() {
            @Override
            public int compare(Wordbook a, Wordbook b) {
                // Collections.sort is stable, so books keep their relative order within each
                // group.
                return (a.favoured == b.favoured) ? 0 : (a.favoured ? -1 : 1);
            }
        });
    }
}
