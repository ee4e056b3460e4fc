// Stand-in for the native PDF engine: opens, reads and searches documents with PDFBox.
package com.syderia.smartreader.core;

import android.graphics.PointF;
import android.graphics.RectF;

import org.apache.pdfbox.io.IOUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PDFCore {

    /** One word of a page with its box in page coordinates (top-left origin). */
    public static final class TextWord {
        public final String text;
        public final RectF rect;

        TextWord(String text, RectF rect) {
            this.text = text;
            this.rect = rect;
        }
    }

    /** The characters of one page in reading order; separators have a null box. */
    private static final class PageText {
        final StringBuilder text = new StringBuilder();
        final List<RectF> boxes = new ArrayList<RectF>();
        final List<TextWord> words = new ArrayList<TextWord>();
    }

    private final File file;
    private byte[] buffer;
    private PDDocument doc;
    private boolean needsPassword;
    private final HashMap<Integer, PageText> pageTexts = new HashMap<Integer, PageText>();

    public PDFCore(String path) throws Exception {
        file = new File(path);
        try {
            doc = PDDocument.load(file);
        } catch (InvalidPasswordException e) {
            needsPassword = true;
        }
    }

    /** Opens a document read into memory from a stream (what a content address gives). */
    public PDFCore(InputStream in) throws Exception {
        file = null;
        buffer = IOUtils.toByteArray(in);
        in.close();
        try {
            doc = PDDocument.load(buffer);
        } catch (InvalidPasswordException e) {
            needsPassword = true;
        }
    }

    public boolean needsPassword() {
        return needsPassword;
    }

    public boolean authenticatePassword(String password) {
        try {
            doc = buffer != null ? PDDocument.load(buffer, password) : PDDocument.load(file, password);
            needsPassword = false;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public int countPages() {
        return doc == null ? 0 : doc.getNumberOfPages();
    }

    public PointF getPageSize(int page) {
        PDPage p = doc.getPage(page);
        PDRectangle box = p.getMediaBox();
        int rotation = p.getRotation();
        if (rotation == 90 || rotation == 270) {
            return new PointF(box.getHeight(), box.getWidth());
        }
        return new PointF(box.getWidth(), box.getHeight());
    }

    public boolean hasOutline() {
        return doc != null && doc.getDocumentCatalog().getDocumentOutline() != null;
    }

    public OutlineItem[] getOutline() {
        PDDocumentOutline outline = doc.getDocumentCatalog().getDocumentOutline();
        if (outline == null) {
            return null;
        }
        List<OutlineItem> items = new ArrayList<OutlineItem>();
        try {
            addOutline(outline, 0, items);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return items.isEmpty() ? null : items.toArray(new OutlineItem[items.size()]);
    }

    private void addOutline(PDOutlineNode node, int level, List<OutlineItem> items) throws IOException {
        for (PDOutlineItem item : node.children()) {
            PDPage page = item.findDestinationPage(doc);
            int index = page == null ? -1 : doc.getPages().indexOf(page);
            items.add(new OutlineItem(level, item.getTitle(), index));
            addOutline(item, level + 1, items);
        }
    }

    private PageText getPageText(int page) {
        PageText pt = pageTexts.get(page);
        if (pt != null) {
            return pt;
        }
        final PageText result = new PageText();
        try {
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String text, List<TextPosition> positions) {
                    for (TextPosition tp : positions) {
                        float height = tp.getHeightDir() > 0 ? tp.getHeightDir() : tp.getFontSizeInPt();
                        RectF box = new RectF(tp.getXDirAdj(), tp.getYDirAdj() - height,
                                tp.getXDirAdj() + tp.getWidthDirAdj(), tp.getYDirAdj());
                        String u = tp.getUnicode();
                        for (int i = 0; i < u.length(); i++) {
                            result.text.append(u.charAt(i));
                            result.boxes.add(box);
                        }
                    }
                }

                @Override
                protected void writeWordSeparator() {
                    result.text.append(' ');
                    result.boxes.add(null);
                }

                @Override
                protected void writeLineSeparator() {
                    result.text.append('\n');
                    result.boxes.add(null);
                }
            };
            stripper.setSortByPosition(true);
            stripper.setStartPage(page + 1);
            stripper.setEndPage(page + 1);
            stripper.getText(doc);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // words are the runs between separators and white space
        int start = -1;
        for (int i = 0; i <= result.text.length(); i++) {
            boolean gap = i == result.text.length() || result.boxes.get(i) == null
                    || Character.isWhitespace(result.text.charAt(i));
            if (!gap && start < 0) {
                start = i;
            } else if (gap && start >= 0) {
                result.words.add(new TextWord(result.text.substring(start, i), union(result, start, i)));
                start = -1;
            }
        }
        pageTexts.put(page, result);
        return result;
    }

    private static RectF union(PageText pt, int from, int to) {
        RectF r = null;
        for (int i = from; i < to; i++) {
            RectF b = pt.boxes.get(i);
            if (b == null) {
                continue;
            }
            if (r == null) {
                r = new RectF(b);
            } else {
                r.union(b);
            }
        }
        return r;
    }

    /** Boxes of every case-insensitive match of text on the page. */
    public RectF[] searchPage(int page, String text) {
        PageText pt = getPageText(page);
        List<RectF> hits = new ArrayList<RectF>();
        String hay = pt.text.toString().toLowerCase(Locale.ROOT);
        String needle = text.toLowerCase(Locale.ROOT);
        if (needle.length() > 0 && hay.length() == pt.text.length()) {
            int i = hay.indexOf(needle);
            while (i >= 0) {
                RectF r = union(pt, i, i + needle.length());
                if (r != null) {
                    hits.add(r);
                }
                i = hay.indexOf(needle, i + needle.length());
            }
        }
        return hits.toArray(new RectF[hits.size()]);
    }

    /** The words of a page in reading order. */
    public TextWord[] getWords(int page) {
        List<TextWord> words = getPageText(page).words;
        return words.toArray(new TextWord[words.size()]);
    }

    /** The word whose box holds the page point, or null. */
    public String wordAt(int page, float x, float y) {
        for (TextWord w : getPageText(page).words) {
            if (w.rect != null && w.rect.contains(x, y)) {
                return w.text;
            }
        }
        return null;
    }

    public void save() {
        try {
            File tmp = new File(file.getPath() + ".tmp");
            doc.save(tmp);
            doc.close();
            tmp.renameTo(file);
            doc = PDDocument.load(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean hasChanges() {
        return false;
    }

    public PDFAlert waitForAlert() {
        return null;
    }

    public void replyToAlert(PDFAlert alert) {
    }

    public void startAlerts() {
    }

    public void stopAlerts() {
    }

    public void onDestroy() {
        try {
            if (doc != null) {
                doc.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        doc = null;
    }
}
