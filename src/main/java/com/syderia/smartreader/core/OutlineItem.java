package com.syderia.smartreader.core;

/**
 * One outline entry: its depth, title and target page (-1 when it has none).
 */
public class OutlineItem {
    /**
     * Fields are final, so an item never changes once it is built.
     */
    public final int level;
    public final String title;
    public final int page;

    public OutlineItem(int level, String title, int page) {
        this.level = level;
        this.title = title;
        this.page = page;
    }
}
