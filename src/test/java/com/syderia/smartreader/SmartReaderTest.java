/*
 * Drives the reader end to end under Robolectric. PDFBox writes a small PDF, open() hands it to
 * FileExplorerTabActivity as a VIEW intent, and that activity finishes and starts PDFActivity. The
 * tests then click the page, search and mode buttons and read back the page label and the info
 * line. The tap test swaps the static AppUtils.Instance for a recording proxy, and restoreLookup
 * puts the real one back after every test. The explorer test builds folders and files in external
 * storage and checks which of them the list shows and what a click on the PDF starts.
 */
package com.syderia.smartreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syderia.intellidict.AppTestRunner;
import com.syderia.intellidict.R;
import com.syderia.smartreader.core.PDFActivity;
import com.syderia.smartreader.core.PDFPageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppUtils;
import unnamed.LookupCallbacks;

// SmartReader: a PDF opened from another app or the file explorer, paged, searched and tapped.
@RunWith(AppTestRunner.class)
public class SmartReaderTest {

    /**
     * Captured when JUnit creates the test instance, before any test body can replace the static
     * field, so the real lookup can always be restored.
     */
    private final LookupCallbacks appLookup = AppUtils.Instance;

    @After
    public void restoreLookup() {
        // Without this, the recording proxy from the tap test would stay in AppUtils.Instance and
        // catch lookups made by later tests.
        AppUtils.Instance = appLookup;
    }

    // three pages; only the second says "Hello brave world"
    private static File makePdf(File folder, String name) throws Exception {
        return makePdf(folder, name, 3);
    }

    private static File makePdf(File folder, String name, int pages) throws Exception {
        // Every page has PDFBox's default media box and one 24-point Helvetica line at (72, 700)
        // in PDF coordinates. Page index i reads "Page number i+1", except index 1. For example,
        // pages = 3 gives "Page number 1", "Hello brave world", "Page number 3", so "brave" occurs
        // only on the page labelled "2 / 3".
        File file = new File(folder, name);
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                PDPage page = new PDPage();
                doc.addPage(page);
                // The content stream must be closed before the next page is written and before the
                // document is saved; try-with-resources does this on every pass.
                try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
                    text.beginText();
                    text.setFont(PDType1Font.HELVETICA, 24);
                    text.newLineAtOffset(72, 700);
                    text.showText(i == 1 ? "Hello brave world" : "Page number " + (i + 1));
                    text.endText();
                }
            }
            doc.save(file);
        }
        return file;
    }

    // another app's VIEW intent goes through the explorer to the reader
    private static PDFActivity open(File file) {
        return open(Uri.fromFile(file));
    }

    private static PDFActivity open(Uri uri) {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf");
        // The explicit class makes Robolectric build the explorer from this VIEW intent. Only
        // create() runs, because the explorer is expected to forward the intent and finish during
        // onCreate.
        view.setClass(RuntimeEnvironment.getApplication(), FileExplorerTabActivity.class);
        FileExplorerTabActivity explorer = Robolectric.buildActivity(FileExplorerTabActivity.class, view).create().get();
        assertTrue(explorer.isFinishing());
        // Takes the intent the explorer started; building PDFActivity from it copies the real
        // hand-off, data and type included.
        Intent reader = shadowOf(explorer).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), reader.getComponent().getClassName());
        PDFActivity activity = Robolectric.buildActivity(PDFActivity.class, reader).setup().get();
        // Runs whatever the reader posted to the main looper during setup, so callers read the
        // label and info views only after that work has finished.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String label(PDFActivity activity) {
        return PDFActivity.getPageLabelView(activity).getText().toString();
    }

    private static String info(PDFActivity activity) {
        return PDFActivity.getInfoView(activity).getText().toString();
    }

    @Test
    public void pdfFromAnotherAppPagesWithinItsBounds() throws Exception {
        PDFActivity reader = open(makePdf(RuntimeEnvironment.getApplication().getCacheDir(), "doc.pdf"));
        // Three pages give "1 / 3". Prev on the first page stays there. Of the three next clicks,
        // only two can move (1→2→3), so the third must leave "3 / 3".
        assertEquals("1 / 3", label(reader));
        reader.findViewById(R.id.prevButton).performClick();
        assertEquals("1 / 3", label(reader));
        for (int i = 0; i < 3; i++)
            reader.findViewById(R.id.nextButton).performClick();
        assertEquals("3 / 3", label(reader));
        reader.findViewById(R.id.prevButton).performClick();
        assertEquals("2 / 3", label(reader));
    }

    @Test
    public void unreadableFileShowsCannotOpenAndCloses() throws Exception {
        File bad = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bad.pdf");
        // The bytes are plain text, so the document cannot be parsed and the reader must show its
        // error dialog instead of a page.
        try (FileOutputStream out = new FileOutputStream(bad)) { out.write("not a pdf".getBytes()); }
        PDFActivity reader = open(bad);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets anything posted by the dialog click run before the test checks that the
        // reader is closing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.isFinishing());
    }

    // another app's provider hands the PDF over as a content address
    @Test
    public void pdfGivenAsAContentAddressOpensSearchesAndTurns() throws Exception {
        // registerInputStream makes the content resolver return this stream when the content
        // address is opened, so the reader gets the two-page PDF without ever seeing a file path.
        ShadowContentResolver provider = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        Uri shared = Uri.parse("content://com.example.files/shared.pdf");
        provider.registerInputStream(shared, new FileInputStream(makePdf(RuntimeEnvironment.getApplication().getCacheDir(), "shared.pdf", 2)));
        PDFActivity reader = open(shared);
        assertEquals("1 / 2", label(reader));
        reader.findViewById(R.id.nextButton).performClick();
        assertEquals("2 / 2", label(reader));
        // Goes back to page 1 so that the forward search has to move to page 2 to find "brave".
        reader.findViewById(R.id.prevButton).performClick();
        reader.findViewById(R.id.searchButton).performClick();
        ((EditText) reader.findViewById(R.id.searchText)).setText("brave");
        reader.findViewById(R.id.searchForward).performClick();
        assertEquals("2 / 2", label(reader));

        Uri gone = Uri.parse("content://com.example.files/gone.pdf");
        // The stream's first read throws, so opening fails while the bytes are being read. The
        // explorer hand-off still succeeds, so the failure has to surface in the reader as the
        // cannot_open_document dialog.
        provider.registerInputStream(gone, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new FileNotFoundException(gone.toString());
            }
        });
        open(gone);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(reader.getString(R.string.cannot_open_document), shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void searchGoesToThePageWithTheHit() throws Exception {
        PDFActivity reader = open(makePdf(RuntimeEnvironment.getApplication().getCacheDir(), "doc.pdf"));
        reader.findViewById(R.id.searchButton).performClick();
        EditText query = (EditText) reader.findViewById(R.id.searchText);
        query.setText("brave");
        // Searching forward from page 1 jumps to page index 1, which is the only page containing
        // "brave".
        reader.findViewById(R.id.searchForward).performClick();
        assertEquals("2 / 3", label(reader));
        // A second forward search has no hit after page 2, so the info line reports no further
        // occurrences.
        reader.findViewById(R.id.searchForward).performClick();
        assertEquals(reader.getString(R.string.no_further_occurrences_found), info(reader));
        query.setText("zebra");
        reader.findViewById(R.id.searchForward).performClick();
        // A word found on no page gives text_not_found and leaves the reader on page 2.
        assertEquals(reader.getString(R.string.text_not_found), info(reader));
        assertEquals("2 / 3", label(reader));
    }

    @Test
    public void tappedWordReachesTheLookupOnlyInTouchMode() throws Exception {
        final List<String> words = new ArrayList<String>();
        // The proxy records args[1] of every handleFirstClick call. Other methods that return
        // String get "", and all the rest get null.
        AppUtils.Instance = (LookupCallbacks) java.lang.reflect.Proxy.newProxyInstance(
                LookupCallbacks.class.getClassLoader(), new Class<?>[] { LookupCallbacks.class }, (proxy, method, args) -> {
                    if (method.getName().equals("handleFirstClick")) words.add((String) args[1]);
                    return method.getReturnType() == String.class ? "" : null;
                });
        PDFActivity reader = open(makePdf(RuntimeEnvironment.getApplication().getCacheDir(), "doc.pdf"));
        reader.findViewById(R.id.nextButton).performClick();
        // The hit box is in page units. It is scaled by the page view's pixels per unit and offset
        // by the view's position in its parent. For example, a centre at (150, 80) with scale 1.5
        // and the view at (0, 0) gives a tap at (225, 120).
        RectF hit = PDFActivity.getCore(reader).searchPage(1, "brave")[0];
        PDFPageView page = (PDFPageView) PDFActivity.getDocView(reader).getDisplayedView();
        float x = page.getLeft() + hit.centerX() * page.getScale();
        float y = page.getTop() + hit.centerY() * page.getScale();
        tap(PDFActivity.getDocView(reader), x, y);
        // Exactly one lookup must have been made, and its word must be "brave".
        assertEquals("[brave]", words.toString());

        // The mode button switches touch translation off. A repeat of the same tap must then add
        // nothing, so the list keeps its single entry.
        reader.findViewById(R.id.modeButton).performClick();
        assertEquals(reader.getString(R.string.touch_translate_deactivated), info(reader));
        tap(PDFActivity.getDocView(reader), x, y);
        assertEquals(1, words.size());
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Both events share down time t and the same point. The UP comes 50 ms later with no
        // movement, so the pair reads as a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void explorerListsFoldersAndPdfsAndOpensAPdf() throws Exception {
        // The root holds folder "books" and "note.txt"; "books" holds "book.pdf" and "cover.png".
        // These are one folder, one PDF and two files of other types.
        File storage = Environment.getExternalStorageDirectory();
        File folder = new File(storage, "books");
        folder.mkdirs();
        File pdf = makePdf(folder, "book.pdf");
        new File(storage, "note.txt").createNewFile();
        new File(folder, "cover.png").createNewFile();
        FileExplorerTabActivity explorer = Robolectric.buildActivity(FileExplorerTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment at index 1 is taken to be the file list and is cast to FileViewActivity.
        FileViewActivity files = (FileViewActivity) explorer.getFragment(1);
        ListView list = (ListView) files.getView().findViewById(R.id.fileListView);
        // At the root, only the "books" folder is listed; "note.txt" is left out.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        // Clicking the folder enters it. Again there is a single row: "book.pdf" is listed and
        // "cover.png" is left out, with no parent-folder row.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("book.pdf", ((TextView) row).getText().toString());
        shadowOf(list).performItemClick(0);
        Intent started = shadowOf(explorer).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.fromFile(pdf), started.getData());
    }
}
