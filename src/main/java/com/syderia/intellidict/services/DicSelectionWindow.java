/*
 * Modal window that lists the translator's dictionaries in a ListView. Item clicks go to
 * DictionaryItemClickListener and the apply button to ApplyClickListener; both receive this
 * window. Static accessors let those listeners read the list and adapter, and swap the adapter.
 * The window takes the current activity's context when one is tracked, and a Calligraphy-wrapped
 * base context otherwise.
 */
package com.syderia.intellidict.services;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.syderia.intellidict.R;
import com.syderia.windowingsystem.IntelliWindow;
import com.syderia.windowingsystem.IntelliWindowLayoutParams;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AppCore;
import unnamed.ApplyClickListener;
import unnamed.DictionaryItemClickListener;
import unnamed.DictionaryListAdapter;
import unnamed.WindowFlags;

public class DicSelectionWindow extends IntelliWindow {
    private ListView dictionaryList;
    private DictionaryListAdapter dictionaryAdapter;
    private Button applyButton;

    public static DictionaryListAdapter getDictionaryAdapter(DicSelectionWindow window) {
        return window.dictionaryAdapter;
    }

    public static DictionaryListAdapter setDictionaryAdapter(DicSelectionWindow window, DictionaryListAdapter adapter) {
        window.dictionaryAdapter = adapter;
        return adapter;
    }

    public static ListView getDictionaryList(DicSelectionWindow window) {
        return window.dictionaryList;
    }

    @Override
    public final String getWindowTitle() {
        // Returns no title and an icon id of 0.
        return null;
    }

    @Override
    public final int getWindowIcon() {
        return 0;
    }

    @Override
    public final int getWindowFlags(int id) {
        // Keeps the framework's default flags and adds FLAG_MODAL.
        return super.getWindowFlags(id) | WindowFlags.FLAG_MODAL;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Attaching the tracked activity means inflation in this window uses that activity's
        // context and theme instead of the given base.
        if (AppCore.currentActivity != null) {
            super.attachBaseContext(AppCore.currentActivity);
        } else {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        }
    }

    @Override
    public final void createWindowContent(FrameLayout layout) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View mainContent = inflater.inflate(R.layout.layout_dic_selection, layout, true);
        mainContent.findViewById(R.id.lbl_dicts);
        dictionaryList = (ListView) mainContent.findViewById(R.id.list_dictionaries);
        // A new adapter is built from the translator's current dictionaries each time the content
        // is created.
        dictionaryAdapter = new DictionaryListAdapter(this,
                AppCore.getTranslator().getDictionaries(), Color.BLACK);
        dictionaryList.setAdapter(dictionaryAdapter);
        dictionaryList.setOnItemClickListener(new DictionaryItemClickListener(this));
        applyButton = (Button) mainContent.findViewById(R.id.btn_dicselection_apply);
        applyButton.setOnClickListener(new ApplyClickListener(this));
        AppCore.sendAnalyticsEvent("Services", "Dictionary Selection", "", 0L);
    }

    @Override
    public final IntelliWindowLayoutParams getWindowParams(int id) {
        // The minimum width and height are both 250 dp, for example 500 pixels on a density 2.0
        // screen.
        int minSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                250, getResources().getDisplayMetrics());
        return new IntelliWindowLayoutParams(this,
                id, -1, -1,
                0, 0,
                minSize, minSize);
    }

    @Override
    public final boolean onKeyEvent(int id, KeyEvent event) {
        boolean handled = false;
        // Back closes window id 5, but handled stays false, so the method always reports the event
        // as not consumed.
        if (id == 5 && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            closeWindow(5);
        }
        return handled;
    }
}
