package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The installed dictionaries (*.obj in one folder, System.obj first), the selected one and the
 * active ones that a lookup asks together.
 */
public final class DictionaryStore {
    public TranslationListener listener = null;
    public PersianDictionary engine = null;
    public List<PersianDictionary> activeDictionaries = new ArrayList<PersianDictionary>();

    private String folder;
    private List<PersianDictionary> dictionaries = new ArrayList<PersianDictionary>();

    public DictionaryStore(String folder) {
        this.folder = folder;
        scan();
        // A saved name that is no longer there gives -1, which selectDictionary turns into index
        // 0.
        int index = indexOfDictionary(AppSettings.getActiveDictionary());
        selectDictionary(index);
        loadActiveDictionaries();
    }

    private void scan() {
        dictionaries = new ArrayList<PersianDictionary>();
        String[] names = new File(folder).list();
        // list() is null when the folder is missing or unreadable; the list then stays empty.
        if (names == null) return;
        // Sorting keeps indexes stable across scans, and UI positions are indexes into this list.
        Arrays.sort(names);
        // System.obj goes first wherever it would sort, and the loop skips it so it is not added
        // twice.
        if (new File(folder, "System.obj").exists())
            dictionaries.add(new PersianDictionary(folder + "/System.obj"));
        for (String name : names) {
            if (name.toLowerCase().endsWith(".obj") && !name.equals("System.obj"))
                dictionaries.add(new PersianDictionary(folder + "/" + name));
        }
    }

    public final PersianDictionary getSelected() {
        return engine;
    }

    public final List<PersianDictionary> getDictionaries() {
        return dictionaries;
    }

    /**
     * Reads the active list saved in the settings: subtitles, one per line.
     */
    public final void loadActiveDictionaries() {
        activeDictionaries.clear();
        // Matching is by subtitle, so every dictionary whose subtitle was saved becomes active,
        // duplicates included.
        List<String> saved = Arrays.asList(AppSettings.getSelectedDictionaries().split("\n"));
        for (PersianDictionary d : dictionaries) {
            if (saved.contains(d.subtitle)) activeDictionaries.add(d);
        }
    }

    public final void saveActiveDictionaries() {
        StringBuilder b = new StringBuilder();
        for (PersianDictionary d : activeDictionaries) {
            // Newline is the separator that loadActiveDictionaries splits on; a subtitle
            // containing one would not survive the round trip.
            if (b.length() > 0) b.append("\n");
            b.append(d.subtitle);
        }
        AppSettings.setSelectedDictionaries(b.toString());
    }

    /**
     * Compares by subtitle, not identity, so an object from another scan still counts as active.
     */
    public final boolean isActive(PersianDictionary dictionary) {
        for (PersianDictionary d : activeDictionaries) {
            if (d.subtitle.equals(dictionary.subtitle)) return true;
        }
        return false;
    }

    /**
     * Index in getDictionaries() of the dictionary whose subtitle or title is the given name, or -1.
     */
    public final int indexOfDictionary(String name) {
        for (int i = 0; i < dictionaries.size(); i++) {
            if (dictionaries.get(i).subtitle.equals(name) || dictionaries.get(i).title.equals(name)) return i;
        }
        return -1;
    }

    public final void selectDictionary(int index) {
        // Negative indexes, including -1 from indexOfDictionary, pick the first; an index past the
        // end selects null.
        if (index < 0) index = 0;
        engine = index < dictionaries.size() ? dictionaries.get(index) : null;
    }

    /**
     * Asks every active dictionary; each row carries its dictionary under "dict".
     */
    public final QueryResult lookupAll(String query) {
        QueryResult all = new QueryResult();
        // Iterates a copy, so a change to activeDictionaries during the lookups does not break the
        // loop.
        for (PersianDictionary d : new ArrayList<PersianDictionary>(activeDictionaries)) {
            QueryResult r = d.lookup(query, 100);
            if (r == null) continue;
            for (RecordRow row : r.rows) {
                // Tags each row with its source, since rows from several dictionaries end up in
                // one result.
                row.addField(new KeyValue("dict", d));
                all.addRow(row);
            }
        }
        return all;
    }

    /**
     * Stands for the online machine translation behind the "google" choice (the text panel's
     * button_googletrans, lookup mode 2), which cannot be had here: asks the server named by the
     * system property syderia.server (LocalServer's stand-in):
     * GET {base}/translate?from=..&to=..&q=.. answers the translation as UTF-8 text. Any failure
     * gives an empty result.
     */
    public final QueryResult translate(String text, String from, String to) {
        QueryResult result = new QueryResult();
        try {
            String base = System.getProperty("syderia.server");
            // With no server set or blank text, the result is empty and no request is made.
            if (base == null || text == null || text.trim().length() == 0) return result;
            // Each part is URL-encoded as UTF-8; a null from or to throws and ends in the empty
            // result.
            URL url = new URL(base + "/translate?from=" + URLEncoder.encode(from, "UTF-8")
                    + "&to=" + URLEncoder.encode(to, "UTF-8") + "&q=" + URLEncoder.encode(text, "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            // Waits are bounded to 5 s for connecting and 10 s for each read.
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            try {
                // Only 2xx answers are read; any other status gives an empty result.
                if (c.getResponseCode() / 100 != 2) return result;
                BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8"));
                StringBuilder b = new StringBuilder();
                String line;
                while ((line = in.readLine()) != null) {
                    // Lines are joined with \n, so a trailing newline is dropped and \r\n becomes
                    // \n.
                    if (b.length() > 0) b.append("\n");
                    b.append(line);
                }
                in.close();
                RecordRow row = new RecordRow();
                // The row keeps the asked text under "m" and the answer under "w".
                row.addField(new KeyValue("m", text));
                row.addField(new KeyValue("w", b.toString()));
                result.addRow(row);
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Deletes the file of the dictionary at this index of getDictionaries().
     */
    public final boolean deleteDictionary(int index) {
        try {
            // An index outside the list or a failed delete gives false; the list is not rescanned,
            // so call reload afterwards.
            return new File(dictionaries.get(index).path).delete();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Scans the folder again, keeps the selection when it is still there (else the saved one,
     * else 0) and reloads the active list.
     */
    public final void reload() {
        // The subtitle is read before scan replaces the dictionary objects.
        String selected = engine != null ? engine.subtitle : AppSettings.getActiveDictionary();
        scan();
        selectDictionary(indexOfDictionary(selected));
        loadActiveDictionaries();
    }
}
