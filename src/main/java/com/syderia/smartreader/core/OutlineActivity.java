/*
 * Reads the outline from the shared OutlineCache, indents each title by four spaces per level and
 * shows the titles in a simple list. The result code starts as -1 and a tap replaces it with the
 * item's page before finishing.
 */
package com.syderia.smartreader.core;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syderia.intellidict.R;

import unnamed.OutlineCache;

/**
 * Lists the document outline. A picked entry returns its page as the result code; -1 means none.
 */
public class OutlineActivity extends ListActivity {

    private OutlineItem[] items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so leaving without a pick returns -1.
        setResult(-1);
        setTitle(R.string.outline_title);
        items = OutlineCache.getInstance().outline;
        // A missing outline yields an empty list.
        if (items == null) {
            items = new OutlineItem[0];
        }
        String[] titles = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            StringBuilder sb = new StringBuilder();
            // Level 2 prefixes eight spaces; level 0 adds none.
            for (int j = 0; j < items[i].level; j++) {
                sb.append("    ");
            }
            titles[i] = sb.append(items[i].title).toString();
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The position indexes items directly because the titles were built in the same order.
        setResult(items[position].page);
        finish();
    }
}
